package com.gardenex.audiobooks.player.domain.model

import androidx.annotation.FloatRange

/**
 * Download state of a track.
 */
sealed interface AudiobookTrackDownloadState {

    /**
     * Track is not downloaded.
     */
    data object NotDownloaded : AudiobookTrackDownloadState

    /**
     * Track is being currently downloaded.
     *
     * @property percent progress percent value of downloaded track
     */
    @Suppress("UNUSED")
    data class Downloading(
        @FloatRange val percent: Float = 0f,
    ) : AudiobookTrackDownloadState

    /**
     * Download of the track is waiting to be started.
     */
    @Suppress("UNUSED")
    data object Waiting : AudiobookTrackDownloadState

    /**
     * Track is already downloaded.
     */
    data object Downloaded : AudiobookTrackDownloadState

    /**
     * Download of the track has failed.
     */
    data object Failed : AudiobookTrackDownloadState
}
