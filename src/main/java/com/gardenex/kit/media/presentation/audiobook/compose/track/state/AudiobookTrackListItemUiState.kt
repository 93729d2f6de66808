/*
 * Models the rows of an audiobook track list as a closed set of disc, disc header and track items
 * that share a string id. Because the set is closed, one list can hold all three kinds and code
 * can branch on them exhaustively. A track carries its display texts, an optional playback icon
 * and a download state, which is itself one of three cases.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.state

import androidx.annotation.FloatRange

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

sealed interface AudiobookTrackListItemUiState {

    val id: String

    data class Disc(
        override val id: String,
        val title: StringDesc
    ) : AudiobookTrackListItemUiState

    /**
     * Every field has a default, so DiscHeader() alone gives id "0", an empty title and both
     * actions visible.
     */
    data class DiscHeader(
        override val id: String = "0",
        val title: StringDesc = StringDesc.EMPTY,
        val deleteAllVisible: Boolean = true,
        val downloadAllVisible: Boolean = true
    ) : AudiobookTrackListItemUiState

    data class Track(
        override val id: String,
        val title: Track.Title,
        val number: StringDesc,
        val duration: StringDesc,
        val downloadState: DownloadState,
        val discTrackIndex: DiscTrackIndex,
        val playbackIcon: ImageDesc?
    ) : AudiobookTrackListItemUiState {

        data class Title(
            val text: StringDesc,
            val highlighted: Boolean
        )

        /**
         * Downloading clamps its value when read, so a stored 1.4 is returned as 1.0.
         */
        sealed interface DownloadState {

            /**
             * @param progress value from 0.0 to 1.0.
             */
            data class Downloading(@FloatRange(0.0, 1.0) private val progress: Float) : DownloadState {

                /**
                 * Returns value from 0.0 to 1.0.
                 */
                fun progress() = progress.coerceIn(0f, 1f)
            }

            data object Downloaded : DownloadState

            data object NotDownloaded : DownloadState
        }
    }
}
