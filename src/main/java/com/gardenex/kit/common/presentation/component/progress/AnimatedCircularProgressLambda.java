/*
 * Captures every argument of one AnimatedDeterminateCircularProgressIndicator call so that Compose
 * can replay it later with a fresh Composer. invoke copies the fields into locals, casts its two
 * arguments, and makes the call again with updated change flags before returning Unit.
 */
package com.gardenex.kit.common.presentation.component.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedCircularProgressLambda implements Function2 {
    public final float progress;
    public final Modifier modifier;
    public final long color;
    public final long trackColor;
    public final int strokeCap;
    public final float strokeWidth;
    public final int animationDuration;
    /**
     * These are the caller's change flags. invoke ORs in bit 1 and passes the result through
     * updateChangedFlags before reusing it.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument, so the replayed call falls back to defaults
     * for the same parameters as the first call did.
     */
    public final int defaults;

    public AnimatedCircularProgressLambda(float f, Modifier modifier, long j, long j2, int i, float f2, int i2, int i3, int i4) {
        this.progress = f;
        this.modifier = modifier;
        this.color = j;
        this.trackColor = j2;
        this.strokeCap = i;
        this.strokeWidth = f2;
        this.animationDuration = i2;
        this.changed = i3;
        this.defaults = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float f = this.progress;
        Modifier modifier = this.modifier;
        long j = this.color;
        long j2 = this.trackColor;
        int i = this.strokeCap;
        float f2 = this.strokeWidth;
        int i2 = this.animationDuration;
        int i3 = this.changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Given changed = 4, the call receives updateChangedFlags(5). The value is derived from
        // the stored flags on every replay, so repeated recompositions do not accumulate bits.
        AnimatedDeterminateCircularProgressIndicatorKt.AnimatedDeterminateCircularProgressIndicator(f, modifier, j, j2, i, f2, i2, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
