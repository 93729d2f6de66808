package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.repository.model.PlaybackResumptionData

interface AudiobookPlayerStorageRepository {
    fun getPlaybackSpeed(): AudiobookPlayerPlaybackSpeed
    fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed)
    /**
     * Null when there is nothing to resume.
     */
    fun getPlaybackResumptionData(): PlaybackResumptionData?
    fun savePosition(audiobookId: String, position: TrackPosition?)
    /**
     * Positions are keyed by audiobook id and may be null, as savePosition also accepts null.
     */
    fun getPosition(audiobookId: String): TrackPosition?
    fun setCurrentAudiobookId(trackGuid: String?)
    /**
     * Nullable, since setCurrentAudiobookId accepts null.
     */
    fun getCurrentAudiobookId(): String?
}
