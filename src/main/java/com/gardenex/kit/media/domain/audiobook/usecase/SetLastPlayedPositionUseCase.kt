package com.gardenex.kit.media.domain.audiobook.usecase

/**
 * Use case for storing the last played position of an audiobook.
 */
interface SetLastPlayedPositionUseCase
