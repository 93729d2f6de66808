/*
 * Starts downloading a whole audiobook. It logs the audiobook's id, then asks the track download
 * use case to start each of its disc tracks one after another.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCase

import javax.inject.Inject

import timber.log.Timber

/**
 * Implementation of [StartDownloadAudiobookMediaItemUseCase].
 */
internal class StartDownloadAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val startDownloadTrackUseCase: StartDownloadAudiobookTrackMediaItemUseCase,
) : StartDownloadAudiobookMediaItemUseCase {

    /**
     * The loop awaits each track call in order, so an exception thrown for one track leaves the
     * later tracks unstarted; an empty index list starts nothing.
     */
    override suspend fun startDownloadMediaItem(item: AudiobookMediaItem) {
        Timber.d("Downloading audiobook: ${AudiobookId(item.id)}")

        // Start download track for all tracks in the audiobook.
        item.discTrackIndexList.forEach { trackIndex ->
            startDownloadTrackUseCase.startDownloadTrackMediaItem(item, trackIndex)
        }
    }
}
