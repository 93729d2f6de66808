/*
 * Contract for keeping player state between sessions: the playback speed, one saved track position
 * per audiobook, the current audiobook id and the data to resume playback. Every method is a plain
 * call, not a suspend function.
 */
package com.gardenex.audiobooks.player.domain.repository

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.repository.model.PlaybackResumptionData

interface AudiobookPlayerStorageRepository {
    /**
     * The return type is non-null, so implementations must supply a speed even when none was
     * saved.
     */
    fun getPlaybackSpeed(): AudiobookPlayerPlaybackSpeed
    fun setPlaybackSpeed(speed: AudiobookPlayerPlaybackSpeed)
    /**
     * Null when there is nothing to resume.
     */
    fun getPlaybackResumptionData(): PlaybackResumptionData?
    fun savePosition(audiobookId: AudiobookId, position: TrackPosition)
    /**
     * Positions are keyed by audiobook id; null when none was saved for it.
     */
    fun getPosition(audiobookId: AudiobookId): TrackPosition?
    fun setCurrentAudiobookId(audiobookId: AudiobookId?)
    /**
     * Null means no audiobook is current, and setCurrentAudiobookId accepts null to clear it.
     */
    fun getCurrentAudiobookId(): AudiobookId?
}
