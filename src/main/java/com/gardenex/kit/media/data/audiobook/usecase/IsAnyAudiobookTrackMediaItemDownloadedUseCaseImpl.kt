/*
 * Reports whether an audiobook has at least one downloaded track by asking the injected
 * download-state use case about each disc track index.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookTrackMediaItemDownloadStateUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.obdazo.app.entities.Audiobook

import javax.inject.Inject

/**
 * Implementation of [IsAnyAudiobookTrackMediaItemDownloadedUseCase].
 */
internal class IsAnyAudiobookTrackMediaItemDownloadedUseCaseImpl @Inject constructor(
    private val getDownloadStateUseCase: GetAudiobookTrackMediaItemDownloadStateUseCase,
) : IsAnyAudiobookTrackMediaItemDownloadedUseCase {

    override suspend fun isAnyTrackDownloaded(audiobook: Audiobook): Boolean {
        // Books that are neither purchased nor instant give false without any state lookup.
        if (!audiobook.isPurchasedOrInstant) {
            return false
        }

        audiobook.discTrackIndexList.forEach { discTrackIndex ->
            val state = getDownloadStateUseCase.getTrackDownloadState(audiobook, discTrackIndex)
            // This return exits isAnyTrackDownloaded itself, so later tracks are never queried.
            if (state is MediaItemDownloadState.Downloaded) {
                return true
            }
        }

        // This is also the result for an empty index list.
        return false
    }
}
