/*
 * Starts playback of an audiobook media item. It records the item with its download flag through
 * the store use case, then converts it into the player's audiobook model using the player
 * configuration. That model goes to the controller with the optional track index, duration and
 * auto-play flag.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.data.audiobook.toAudiobookModel
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase

import javax.inject.Inject

import kotlin.time.Duration

import timber.log.Timber

/**
 * Implementation of [PlayAudiobookMediaItemUseCase].
 */
internal class PlayAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val playerController: AudiobookPlayerController,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : PlayAudiobookMediaItemUseCase {

    override suspend fun playMediaItem(
        item: AudiobookMediaItem,
        index: DiscTrackIndex?,
        duration: Duration?,
        autoPlay: Boolean
    ) {
        // The store runs before conversion, so the item is recorded even when loading later fails.
        storeMediaItemUseCase.store(item, isDownloaded = item.isDownloaded)

        try {
            val audiobook = item.toAudiobookModel(configurationProvider)
            playerController.loadAudiobook(audiobook, index, duration, autoPlay)
        } catch (e: IllegalTrackStateException) {
            // An IllegalTrackStateException from conversion or loading is only logged, so the
            // caller sees a normal return; other exceptions propagate.
            Timber.e(e)
        }
    }
}
