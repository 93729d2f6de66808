package com.gardenex.downloader2.domain.model

import androidx.annotation.FloatRange

/**
 * Represents states of particular item download.
 */
sealed interface DownloadState {
    /**
     * Data objects are singletons, so these states compare with == or `when`; only Downloading
     * carries data.
     */
    data object NotDownloaded : DownloadState
    data object Waiting : DownloadState
    data object Failed : DownloadState
    data object Downloaded : DownloadState

    /**
     * Represents state when particular download item is being downloaded (is running).
     * A percentage of downloaded file is provided in [Downloading.percent].
     *
     * @see Downloading
     */
    data class Downloading(@FloatRange val percent: Float = 0f) : DownloadState
}
