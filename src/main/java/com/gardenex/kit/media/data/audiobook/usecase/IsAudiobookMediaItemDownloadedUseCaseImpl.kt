/*
 * Reports whether every track of an audiobook media item is downloaded. It queries the shared
 * download-state use case for each disc track index and stops at the first track in any other
 * state.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAudiobookMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import javax.inject.Inject

/**
 * Implementation of [IsAudiobookMediaItemDownloadedUseCase].
 */
internal class IsAudiobookMediaItemDownloadedUseCaseImpl @Inject constructor(
    private val getDownloadStateUseCase: GetAudiobookTrackMediaItemDownloadStateUseCase,
) : IsAudiobookMediaItemDownloadedUseCase {

    override suspend operator fun invoke(audiobook: AudiobookMediaItem): Boolean {
        audiobook.discTrackIndexList.forEach { discTrackIndex ->
            val state = getDownloadStateUseCase.getTrackDownloadState(audiobook, discTrackIndex)
            // Any state other than Downloaded fails the whole check and skips the remaining
            // tracks.
            if (state !is MediaItemDownloadState.Downloaded) {
                return false
            }
        }

        // An empty index list also yields true.
        return true
    }
}
