package com.gardenex.audiobooks.player.data.extension

import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Availability of a cast session as reported by the cast sender's session manager: the current
 * availability first, then every change. A suspended session is reported as unavailable with the
 * current player kept, an ended or failed one as unavailable. The session manager is only used on
 * the main thread.
 */
fun SessionManager.sessionAvailabilityFlow(): Flow<CastSenderSessionAvailabilityState> =
    flow { emitAll(senderSessionAvailabilityCallbackFlow(this@sessionAvailabilityFlow)) }
        .flowOn(Dispatchers.Main)
        .distinctUntilChanged()

/**
 * Availability of a cast session as reported by the cast player: the current availability first,
 * then every change. The player's session availability listener is cleared when the flow is
 * closed.
 */
@UnstableApi
fun CastPlayer.castPlayerSessionAvailabilityFlow(): Flow<CastSenderSessionAvailabilityState> =
    callbackFlow {
        setSessionAvailabilityListener(
            object : SessionAvailabilityListener {
                override fun onCastSessionAvailable() {
                    trySend(CastSenderSessionAvailabilityState.Available)
                }

                override fun onCastSessionUnavailable() {
                    trySend(CastSenderSessionAvailabilityState.Unavailable())
                }
            }
        )
        send(
            if (isCastSessionAvailable) {
                CastSenderSessionAvailabilityState.Available
            } else {
                CastSenderSessionAvailabilityState.Unavailable()
            }
        )
        awaitClose { setSessionAvailabilityListener(null) }
    }
        .flowOn(Dispatchers.Main)
        .distinctUntilChanged()

/**
 * Combines the availability reported by the cast player with the one reported by the cast sender.
 * Available whenever the cast player is; otherwise a sender session that is only suspended keeps
 * the current player, and anything else is plain unavailability. Emits only once both flows have
 * emitted, and only changes.
 */
fun combineSessionAvailability(
    playerSessionAvailability: Flow<CastSenderSessionAvailabilityState>,
    senderSessionAvailability: Flow<CastSenderSessionAvailabilityState>,
): Flow<CastSenderSessionAvailabilityState> =
    combine(playerSessionAvailability, senderSessionAvailability) { playerState, senderState ->
        when {
            playerState is CastSenderSessionAvailabilityState.Available -> playerState
            senderState is CastSenderSessionAvailabilityState.Unavailable && senderState.keepCurrentPlayer -> senderState
            else -> CastSenderSessionAvailabilityState.Unavailable()
        }
    }.distinctUntilChanged()

/**
 * Reads the current availability on the main thread, then returns a flow that sends it first and
 * then follows the session manager's callbacks until the flow is closed.
 */
private suspend fun senderSessionAvailabilityCallbackFlow(
    sessionManager: SessionManager,
): Flow<CastSenderSessionAvailabilityState> {
    val initialState = sessionManager.currentSessionAvailability()

    return callbackFlow {
        send(initialState)

        val castSessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionStarting(session: CastSession) = Unit

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                trySend(CastSenderSessionAvailabilityState.Available)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                trySend(CastSenderSessionAvailabilityState.Unavailable())
            }

            override fun onSessionEnding(session: CastSession) = Unit

            override fun onSessionEnded(session: CastSession, error: Int) {
                trySend(CastSenderSessionAvailabilityState.Unavailable())
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) = Unit

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                trySend(CastSenderSessionAvailabilityState.Available)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                trySend(CastSenderSessionAvailabilityState.Unavailable())
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                // The connection may come back, so playback stays where it is meanwhile.
                trySend(CastSenderSessionAvailabilityState.Unavailable(keepCurrentPlayer = true))
            }
        }

        sessionManager.addSessionManagerListener(castSessionManagerListener, CastSession::class.java)
        awaitClose {
            sessionManager.removeSessionManagerListener(castSessionManagerListener, CastSession::class.java)
        }
    }
}

private suspend fun SessionManager.currentSessionAvailability(): CastSenderSessionAvailabilityState =
    withContext(Dispatchers.Main) {
        if (currentCastSession?.isConnected == true) {
            CastSenderSessionAvailabilityState.Available
        } else {
            CastSenderSessionAvailabilityState.Unavailable()
        }
    }
