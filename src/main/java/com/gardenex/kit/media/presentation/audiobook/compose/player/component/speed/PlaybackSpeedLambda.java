/*
 * Holds a no-argument callback whose behaviour is picked by the index given at construction. Each
 * case reads the static $stable field of one ComposableSingletons holder class, which makes that
 * class load and initialize, and then returns Unit.INSTANCE.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackSpeedLambda implements Function0 {

    public final int index;

    public PlaybackSpeedLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // Reading the field initializes the singleton class.
                int stable = ComposableSingletons$AudiobookPlayerPlaybackSpeedDialogKt$1.$stable;
                return Unit.INSTANCE;
            }
            case 1: {
                int stable = ComposableSingletons$AudiobookPlayerPlaybackSpeedIconKt$1.$stable;
                return Unit.INSTANCE;
            }
            // Any index other than 0 or 1, negative values included, takes this branch.
            default: {
                int stable = ComposableSingletons$AudiobookPlayerPlaybackSpeedIconKt$2.$stable;
                return Unit.INSTANCE;
            }
        }
    }
}
