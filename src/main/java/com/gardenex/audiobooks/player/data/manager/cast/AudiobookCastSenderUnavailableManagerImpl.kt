package com.gardenex.audiobooks.player.data.manager.cast

import android.view.View
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Fulfils the cast sender contract while doing nothing: availability is one shared empty flow that
 * completes without emitting, and the cast and button calls return at once.
 */
class AudiobookCastSenderUnavailableManagerImpl : AudiobookCastSenderManager {

	override fun getSessionAvailability(): Flow<CastSenderSessionAvailabilityState> = sessionStates

	override fun startCasting() = Unit

	override fun attachCastButton(containerView: View) = Unit

	private companion object {
		val sessionStates: Flow<CastSenderSessionAvailabilityState> = emptyFlow()
	}
}
