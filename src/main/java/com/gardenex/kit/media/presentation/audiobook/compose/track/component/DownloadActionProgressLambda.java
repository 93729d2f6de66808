/*
 * Captures the arguments of one AudiobookDownloadActionProgress call so the call can be run again
 * later as a two-argument callback that takes a Composer and an integer.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadActionProgressLambda implements Function2 {

    public final float progress;
    public final Modifier modifier;
    public final Function0 onCancel;

    /**
     * Change bits from the captured call; invoke sets bit 0 on them before passing them on.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument on every invoke.
     */
    public final int flags;

    public DownloadActionProgressLambda(float progress,
                                        Modifier modifier,
                                        Function0 onCancel,
                                        int changed,
                                        int flags) {
        this.progress = progress;
        this.modifier = modifier;
        this.onCancel = onCancel;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // The integer argument is ignored, and the composer argument is cast to Composer, so a
        // value of any other type throws ClassCastException. Before updateChangedFlags adjusts the
        // value, changed | 1 sets its lowest bit; for example, a captured value of 4 becomes 5.
        AudiobookDownloadActionProgressKt.AudiobookDownloadActionProgress(
                progress,
                modifier,
                onCancel,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                flags
        );
        return Unit.INSTANCE;
    }
}
