/*
 * Contract for fetching an audiobook's last played track position synchronously; the result may be
 * null.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.audiobooks.player.domain.model.TrackPosition
import cz.obdazo.app.entities.Audiobook

interface GetLastPlayedPositionUseCase {

    fun getLastPlayedPosition(audiobook: Audiobook): TrackPosition?
}
