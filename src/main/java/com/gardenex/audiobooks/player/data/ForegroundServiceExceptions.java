/*
 * True only when e is a ForegroundServiceStartNotAllowedException or a subclass; false for other
 * exceptions and for null.
 */
package com.gardenex.audiobooks.player.data;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundServiceExceptions {

    public static boolean isForegroundServiceStartNotAllowed(Exception e) {
        return e instanceof ForegroundServiceStartNotAllowedException;
    }
}
