/*
 * One-argument callback that ignores its volume argument, reads $stable from the volume slider's
 * singleton holder so that class is initialized, and returns Unit.INSTANCE.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VolumeSliderLambda implements Function1 {

    @Override
    public final Object invoke(Object volume) {
        // Reading the field initializes the singleton class.
        int stable = ComposableSingletons$AudiobookPlayerVolumeSliderKt$1.$stable;
        return Unit.INSTANCE;
    }
}
