/*
 * Backs the cast sender with a cast context state that is already Available, so the session
 * methods use its castContext directly. Session availability is a flow derived from that context's
 * session manager. Both imperative calls log any exception with Timber and return normally, so a
 * failure never reaches the caller.
 */
package com.gardenex.audiobooks.player.data.manager.cast

import android.content.Context
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.gardenex.audiobooks.player.data.extension.sessionAvailabilityFlow
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import cz.vodafone.galerie.R
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class AudiobookCastSenderManagerImpl(
	private val context: Context,
	private val contextState: AudiobookCastSenderContextState.Available,
) : AudiobookCastSenderManager {

	override fun getSessionAvailability(): Flow<CastSenderSessionAvailabilityState> =
		contextState.castContext.sessionManager.sessionAvailabilityFlow()

	override fun startCasting() {
		try {
			contextState.castContext.sessionManager.endCurrentSession(true)
		} catch (e: Exception) {
			Timber.e(e)
		}
	}

	override fun attachCastButton(containerView: View) {
		try {
			// The button is optional in the layout: if the container has no view with this id, the
			// method returns without setting anything up.
			val mediaRouteButton: MediaRouteButton? = containerView.findViewById(R.id.audiobookPlayerMediaRouteButton)

			if (mediaRouteButton == null) {
				return
			}

			CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
		} catch (e: Exception) {
			Timber.e(e)
		}
	}
}
