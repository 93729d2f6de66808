/*
 * Keeps the audiobook player's state in the injected SharedPreferences: the last played audiobook
 * id, the playback speed, and one track position per audiobook, which TrackPositionSerializer
 * turns into strings. Each savePosition call also copies the position and its audiobook id under a
 * separate pair of resumption keys. getPlaybackResumptionData therefore returns whatever was saved
 * most recently, whichever audiobook it belongs to. All writes use apply, so they change the
 * in-memory values at once and reach disk asynchronously.
 */
package com.gardenex.audiobooks.player.data.repository

import android.content.SharedPreferences
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.di.AudiobookPlayerSharedPreferences
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed.SPEED_NORMAL
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.repository.model.PlaybackResumptionData
import javax.inject.Inject

internal class AudiobookPlayerStorageRepositoryImpl @Inject constructor(
    @AudiobookPlayerSharedPreferences private val sharedPreferences: SharedPreferences,
    private val trackPositionSerializer: TrackPositionSerializer,
) : AudiobookPlayerStorageRepository {

    override fun getCurrentAudiobookId(): AudiobookId? {
        // A missing key gives null instead of an empty id.
        return sharedPreferences.getString(LAST_PLAYED_AUDIOBOOK_ID_KEY, null)?.let { AudiobookId(it) }
    }

    override fun setCurrentAudiobookId(audiobookId: AudiobookId?) {
        // Passing null gives putString a null value, which SharedPreferences treats as removing
        // the key, so the getter returns null afterwards.
        sharedPreferences.edit()
            .putString(LAST_PLAYED_AUDIOBOOK_ID_KEY, audiobookId?.value)
            .apply()
    }

    override fun getPlaybackSpeed(): AudiobookPlayerPlaybackSpeed {
        // The stored float must exactly equal one of the enum values; any other value falls back
        // to SPEED_NORMAL.
        val playbackSpeed = sharedPreferences.getFloat(LAST_PLAYBACK_SPEED_KEY, SPEED_NORMAL.value)
            .let { speed -> AudiobookPlayerPlaybackSpeed.entries.find { it.value == speed } }

        return playbackSpeed ?: SPEED_NORMAL
    }

    override fun setPlaybackSpeed(playbackSpeed: AudiobookPlayerPlaybackSpeed) {
        sharedPreferences.edit()
            .putFloat(LAST_PLAYBACK_SPEED_KEY, playbackSpeed.value)
            .apply()
    }

    override fun savePosition(audiobookId: AudiobookId, position: TrackPosition) {
        // The position is serialized once and the same string goes to both the per-audiobook key
        // and the resumption key, so the two copies match.
        val serializedPosition = trackPositionSerializer.writeTrackPosition(position)

        // The key is the prefix plus the raw id, so id "42" is stored under "trackPosition-42".
        sharedPreferences.edit()
            .putString(POSITION_KEY + audiobookId.value, serializedPosition)
            .apply()

        sharedPreferences.edit()
            .putString(AUDIOBOOK_ID_KEY_FOR_RESUMPTION, audiobookId.value)
            .apply()

        sharedPreferences.edit()
            .putString(POSITION_KEY_FOR_RESUMPTION, serializedPosition)
            .apply()
    }

    override fun getPlaybackResumptionData(): PlaybackResumptionData? {
        val audiobookId = sharedPreferences.getString(AUDIOBOOK_ID_KEY_FOR_RESUMPTION, null)
            ?.let { AudiobookId(it) }
        val position =
            sharedPreferences.getString(POSITION_KEY_FOR_RESUMPTION, null).orEmpty().let { trackPositionSerializer.parseTrackPosition(it) }

        // Data comes back only when both halves are present; if one of them is missing, the whole
        // result is null.
        return if (audiobookId != null && position != null) {
            PlaybackResumptionData(audiobookId, position)
        } else {
            null
        }
    }

    override fun getPosition(audiobookId: AudiobookId): TrackPosition? {
        return sharedPreferences.getString(POSITION_KEY + audiobookId.value, null)
            .orEmpty()
            .let { trackPositionSerializer.parseTrackPosition(it) }
    }

    private companion object {

        const val LAST_PLAYED_AUDIOBOOK_ID_KEY = "lastPlayedAudiobookId"
        const val LAST_PLAYBACK_SPEED_KEY = "lastPlaybackSpeed"

        const val POSITION_KEY = "trackPosition-"

        const val AUDIOBOOK_ID_KEY_FOR_RESUMPTION = "playbackResumptionDataAudiobookId"
        const val POSITION_KEY_FOR_RESUMPTION = "playbackResumptionDataTrackPosition"
    }
}
