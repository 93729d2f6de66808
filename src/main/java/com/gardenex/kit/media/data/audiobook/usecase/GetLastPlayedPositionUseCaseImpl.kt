/*
 * Returns the saved track position for an audiobook by passing its id to the player controller,
 * giving null when the controller has none.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase

import cz.obdazo.app.entities.Audiobook

import javax.inject.Inject

internal class GetLastPlayedPositionUseCaseImpl @Inject constructor(
    private val playerController: AudiobookPlayerController
) : GetLastPlayedPositionUseCase {

    /**
     * Unlike the other use cases, this method neither suspends nor switches dispatcher, so it runs
     * on the caller's thread.
     */
    override fun getLastPlayedPosition(audiobook: Audiobook): TrackPosition? {
        return playerController.getTrackPosition(audiobook.id)
    }
}
