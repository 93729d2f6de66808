package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.media.domain.audiobook.usecase.SetLastPlayedPositionUseCase

import javax.inject.Inject

/**
 * Implementation of [SetLastPlayedPositionUseCase].
 */
internal class SetLastPlayedPositionUseCaseImpl @Inject constructor(
    private val playerController: AudiobookPlayerController,
) : SetLastPlayedPositionUseCase
