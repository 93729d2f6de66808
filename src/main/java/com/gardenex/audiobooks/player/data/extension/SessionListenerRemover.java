/*
 * Kotlin callback that, when invoked, unregisters the stored cast session manager listener from
 * the stored SessionManager and returns Unit; both are fixed at construction.
 */
package com.gardenex.audiobooks.player.data.extension;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionListenerRemover implements Function0 {
    public final SessionManager sessionManager;
    public final CastKt$senderSessionAvailabilityCallbackFlow$2$castSessionManagerListener$1 listener;

    public SessionListenerRemover(SessionManager sessionManager, CastKt$senderSessionAvailabilityCallbackFlow$2$castSessionManagerListener$1 listener) {
        this.sessionManager = sessionManager;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Removal is keyed to CastSession, so the listener is dropped for that session class.
        this.sessionManager.removeSessionManagerListener(this.listener, CastSession.class);
        return Unit.INSTANCE;
    }
}
