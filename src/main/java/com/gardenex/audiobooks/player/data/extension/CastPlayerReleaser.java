/*
 * Kotlin callback that, when invoked, clears the held CastPlayer's session availability listener
 * by setting it to null, then returns Unit as Function0 requires.
 */
package com.gardenex.audiobooks.player.data.extension;

import androidx.media3.cast.CastPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CastPlayerReleaser implements Function0 {
    public final CastPlayer player;

    public CastPlayerReleaser(CastPlayer player) {
        this.player = player;
    }

    @Override
    public final Object invoke() {
        this.player.setSessionAvailabilityListener(null);
        return Unit.INSTANCE;
    }
}
