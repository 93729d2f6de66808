package com.gardenex.audiobooks.player.domain.model

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import kotlin.time.Duration

/**
 * Sealed, so every model is a Track, Disc or Audiobook, and an exhaustive when needs no else
 * branch.
 */
sealed interface AudiobookPlayerModel {

    /**
     * Represents a track within an audiobook
     */
    data class Track(
        val compositeId: CompositeId,
        val downloadId: TrackDownloadId,
        val cacheKey: String,
        val sourceUri: Uri,
        val artworkUri: Uri?,
        val highResArtworkUri: Uri?,
        val title: String,
        val duration: Duration,
        val audiobookTitle: String,
        val audiobookAuthor: String?,
    ) : AudiobookPlayerModel {

        /**
         * Composite identifier of a track, with parts separated by `|`.
         */
        @JvmInline
        value class CompositeId(val value: String) {
            /**
             * Declared inside the companion, so callers outside it must import this extension from
             * CompositeId.Companion.
             */
            companion object {
                /**
                 * Strips everything from the last separator (|) on, which leaves the disc track
                 * id of a composite id "audiobookId|discTrackIndex|trackId".
                 */
                fun String.trimAfterSeparator(): AudiobookDiscTrackId {
                    // Only the last separator counts: "a|b|c" yields "a|b", and "|x" yields an
                    // empty id.
                    val separatorIndex = lastIndexOf("|")
                    return AudiobookDiscTrackId(
                        if (separatorIndex != -1) {
                            substring(0, separatorIndex)
                        } else {
                            // No separator means the whole string is the id: "abc" stays "abc".
                            this
                        }
                    )
                }
            }
        }

    }

    /**
     * Represents track groups as disc
     */
    data class Disc(
        val index: DiscIndex,
        val tracks: List<Track>
    ) : AudiobookPlayerModel

    /**
     * Represents an audiobook model containing its structure information
     */
    data class Audiobook(
        val id: AudiobookId,
        val discs: List<Disc>
    ) : AudiobookPlayerModel
}
