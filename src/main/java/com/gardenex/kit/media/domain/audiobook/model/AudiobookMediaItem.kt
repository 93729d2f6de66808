package com.gardenex.kit.media.domain.audiobook.model

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackId
import com.gardenex.kit.media.domain.shared.model.MediaItem
import kotlin.time.Duration

/**
 * Media item of an audiobook: discs of tracks, each track addressed by a packed [DiscTrackIndex]
 * (disc index in the upper 16 bits, track index in the lower ones).
 */
interface AudiobookMediaItem : MediaItem {

    /**
     * Content id of the audiobook, as used by the player and the downloader.
     */
    val id: String

    val discs: List<Disc>?

    val totalTrackCount: Int

    val authorsString: String?

    /**
     * Packed indexes of every track of every disc, in disc and track order.
     */
    val discTrackIndexList: List<DiscTrackIndex>

    /**
     * Id of the track at [discTrackIndex]; throws when no track is there.
     */
    fun getTrackId(discTrackIndex: DiscTrackIndex): String

    /**
     * Track at [discTrackIndex], or null when the index points outside the discs.
     */
    fun getTrack(discTrackIndex: DiscTrackIndex): Track?

    /**
     * One disc (volume) of the audiobook.
     */
    interface Disc {

        fun getTracks(): List<Track>?
    }

    /**
     * One audio track of the audiobook.
     */
    interface Track {

        val id: TrackId

        val title: String

        val duration: Duration

        /**
         * URL of the track file within the parent audiobook [parentId] of [type] from [provider].
         */
        fun getFileUrl(parentId: String?, type: String?, provider: String?): String
    }
}
