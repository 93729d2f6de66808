package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.data.audiobook.toAudiobookModel
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.PrepareAudiobookMediaItemUseCase

import javax.inject.Inject

import timber.log.Timber

/**
 * Implementation of [PrepareAudiobookMediaItemUseCase].
 */
internal class PrepareAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val playerController: AudiobookPlayerController,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : PrepareAudiobookMediaItemUseCase {

    override suspend fun prepareMediaItem(item: AudiobookMediaItem, index: DiscTrackIndex, position: Long) {
        // An IllegalTrackStateException from conversion or preparePlayback is only logged and
        // swallowed, so the caller cannot tell that nothing was prepared. Other exceptions
        // propagate. The position is passed on unchanged.
        try {
            val audiobook = item.toAudiobookModel(configurationProvider)
            playerController.preparePlayback(audiobook, index, position)
        } catch (e: IllegalTrackStateException) {
            Timber.e(e)
        }
    }
}
