package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Use case checking whether every track of an audiobook is downloaded.
 */
interface IsAudiobookMediaItemDownloadedUseCase {

    suspend operator fun invoke(audiobook: AudiobookMediaItem): Boolean
}
