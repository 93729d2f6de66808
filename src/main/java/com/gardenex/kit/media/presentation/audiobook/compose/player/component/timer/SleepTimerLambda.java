/*
 * Holds a no-argument callback chosen by index. Index 0 returns at once, and any other index reads
 * $stable from the sleep-timer dialog's singleton holder so that class is initialized; both paths
 * return Unit.INSTANCE.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SleepTimerLambda implements Function0 {

    public final int index;

    public SleepTimerLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Do nothing.
                return Unit.INSTANCE;
            default: {
                // Reading the field initializes the singleton class.
                int stable = ComposableSingletons$AudiobookPlayerSleepTimerDialogKt$1.$stable;
                return Unit.INSTANCE;
            }
        }
    }
}
