/*
 * Converts between player domain models and Media3 types. Tracks become MediaItems whose metadata
 * drives playback and display, and a JSON payload built from a track is later read back from a
 * Download's request data to link the download to an audiobook disc-track id. Download states and
 * batches of player events are folded into domain states. The payload encoder and decoder share
 * one serializer, so they must change together.
 */
package com.gardenex.audiobooks.player.data

import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.TrackPayloadData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId.Companion.trimAfterSeparator
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.kit.common.data.serialization.json
import com.gardenex.kit.common.extension.isSdkAtLeast33
import kotlinx.serialization.builtins.nullable
import timber.log.Timber

@UnstableApi
internal fun decodeTrackPayload(download: Download?): TrackPayloadData? {
    return download?.request?.data?.let { data ->
        if (data.isNotEmpty()) {
            try {
                json.decodeFromString(TrackPayloadData.serializer().nullable, data.toString(Charsets.UTF_8))

            } catch (e: Exception) {
                Timber.e(e)
                null
            }

        } else {
            null
        }
    }
}

/**
 * Both the audiobook id and the disc-track index are derived from the composite id after
 * trimAfterSeparator; the result is UTF-8 JSON that decodeTrackPayload reads back.
 */
internal fun AudiobookPlayerModel.Track.toTrackPayloadBytes(): ByteArray {
    val payload = TrackPayloadData(
        compositeId.value.trimAfterSeparator().getAudiobookId(),
        compositeId.value.trimAfterSeparator().parseDiscTrackIndex(),
        title,
        audiobookTitle,
    )
    return json.encodeToString(TrackPayloadData.serializer(), payload).toByteArray(Charsets.UTF_8)
}

@UnstableApi
internal fun List<AudiobookPlayerModel.Audiobook>.toMediaItems(): List<MediaItem> {
    return map { audiobook ->

        audiobook.discs.map { disc ->
            disc.tracks.toMediaItemList()

        }.flatten()

    }.flatten()
}

@UnstableApi
internal fun List<AudiobookPlayerModel.Track>.toMediaItemList(): List<MediaItem> {
    return map { it.toMediaItem() }
}

@UnstableApi
internal fun AudiobookPlayerModel.Track.toMediaItem(): MediaItem {
    // The media id is the untrimmed composite id, and the custom cache key makes cached data
    // resolve by cacheKey instead of the URI; the MIME type is fixed to MPEG audio for every
    // track.
    return MediaItem.Builder().apply {
        setUri(sourceUri)
        setMediaId(compositeId.value)
        setCustomCacheKey(cacheKey)
        setMimeType(MimeTypes.AUDIO_MPEG)

        setMediaMetadata(
            MediaMetadata.Builder().apply {
                setAlbumTitle(audiobookTitle)
                setTitle(title)
                // Falls back to the audiobook title when no author is set.
                setArtist(audiobookAuthor ?: audiobookTitle)

                setIsBrowsable(false)
                setIsPlayable(true)

                // High-resolution artwork is used only when it exists and the device runs SDK 33
                // or newer; otherwise artworkUri is used, even if it is null.
                val finalArtworkUri = if (highResArtworkUri != null && isSdkAtLeast33) highResArtworkUri else artworkUri
                setArtworkUri(finalArtworkUri)
                setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)

                setExtras(
                    bundleOf(
                        "ITEM_METADATA_EXTRAS_DURATION" to duration.inWholeMilliseconds,
                    )
                )

            }.build()
        )

    }.build()
}

internal fun Player.Events.toPlaybackState(player: Player): AudiobookPlayerPlaybackState? {
    // Checks run in priority order: loading or playing changes first, then playback-state changes,
    // then errors. A batch with none of these yields null.
    return if (containsAny(Player.EVENT_IS_LOADING_CHANGED, Player.EVENT_IS_PLAYING_CHANGED)) {
        if (player.isPlaying) {
            AudiobookPlayerPlaybackState.Playing

        } else if (player.playWhenReady) {
            if (player.playerError != null) {
                AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ERROR)

            } else {
                when (player.playbackState) {
                    Player.STATE_IDLE -> AudiobookPlayerPlaybackState.Stopped()
                    Player.STATE_BUFFERING -> AudiobookPlayerPlaybackState.Preparing
                    Player.STATE_ENDED -> AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ENDED)
                    else -> AudiobookPlayerPlaybackState.Paused()
                }
            }

        } else {
            AudiobookPlayerPlaybackState.Paused()
        }

    } else if (containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
        when (player.playbackState) {
            // A batch holding only the idle transition is treated as a forced stop, for example a
            // size of 1 gives Stopped(FORCED).
            Player.STATE_IDLE -> {
                if (size() > 1) {
                    // Other events arrived together with the state change
                    AudiobookPlayerPlaybackState.Stopped()

                } else {
                    AudiobookPlayerPlaybackState.Stopped(AudiobookPlayerPlaybackState.Stopped.Reason.FORCED)
                }
            }

            Player.STATE_BUFFERING -> AudiobookPlayerPlaybackState.Preparing
            // READY alone cannot tell playing from paused, so isPlaying decides.
            Player.STATE_READY -> if (player.isPlaying) AudiobookPlayerPlaybackState.Playing else AudiobookPlayerPlaybackState.Paused()
            Player.STATE_ENDED -> AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ENDED)
            else -> null
        }

    } else if (containsAny(Player.EVENT_PLAYER_ERROR)) {
        AudiobookPlayerPlaybackState.Paused(AudiobookPlayerPlaybackState.Paused.Reason.ERROR)

    } else {
        null
    }
}

@UnstableApi
internal fun Download.toDiscTrackStatePair(): Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>? {
    // Null when the payload cannot be decoded; otherwise the payload's audiobook id and index form
    // the key for this download's state.
    return decodeTrackPayload(this)?.let { payload ->
        val discTrackId = AudiobookDiscTrackId.create(payload.audiobookId, payload.discTrackIndex)
        discTrackId to toDownloadState()
    }
}

@UnstableApi
internal fun Download?.toDownloadState(): AudiobookTrackDownloadState {
    // A null download falls through to NotDownloaded, as does any state not listed.
    return when (this?.state) {
        Download.STATE_DOWNLOADING -> AudiobookTrackDownloadState.Downloading(this!!.percentDownloaded)
        // Stopped and restarting downloads are reported as Waiting, the same as queued ones.
        Download.STATE_QUEUED, Download.STATE_STOPPED, Download.STATE_RESTARTING -> AudiobookTrackDownloadState.Waiting
        Download.STATE_COMPLETED -> AudiobookTrackDownloadState.Downloaded
        Download.STATE_FAILED -> AudiobookTrackDownloadState.Failed
        else -> AudiobookTrackDownloadState.NotDownloaded
    }
}
