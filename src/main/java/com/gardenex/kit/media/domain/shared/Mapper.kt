package com.gardenex.kit.media.domain.shared

import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

/**
 * Covers every audiobook track state; Downloaded always becomes Full and never Sample.
 */
val AudiobookTrackDownloadState.asBook: MediaItemDownloadState
    get() = when (this) {
        AudiobookTrackDownloadState.NotDownloaded -> MediaItemDownloadState.NotDownloaded
        AudiobookTrackDownloadState.Waiting -> MediaItemDownloadState.Waiting
        is AudiobookTrackDownloadState.Downloading -> MediaItemDownloadState.Downloading(percent)
        AudiobookTrackDownloadState.Failed -> MediaItemDownloadState.Failed
        AudiobookTrackDownloadState.Downloaded -> MediaItemDownloadState.Downloaded.Full
    }

/**
 * Downloaded throws IllegalStateException here, so callers must handle that state before using
 * this mapping.
 */
val DownloadState.asBook: MediaItemDownloadState
    get() = when (this) {
        DownloadState.NotDownloaded -> MediaItemDownloadState.NotDownloaded
        DownloadState.Waiting -> MediaItemDownloadState.Waiting
        is DownloadState.Downloading -> MediaItemDownloadState.Downloading(percent)
        DownloadState.Failed -> MediaItemDownloadState.Failed
        is DownloadState.Downloaded -> error("Cannot be mapped here")
    }

/**
 * Maps the download state of an audiobook track to the media kit download state.
 */
fun AudiobookTrackDownloadState.mapAudiobookTrackState(): MediaItemDownloadState = asBook

/**
 * Maps a background downloader state to the media kit download state; Downloaded throws, see
 * [asBook].
 */
fun DownloadState.mapDownloadState(): MediaItemDownloadState = asBook
