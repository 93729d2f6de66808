package com.gardenex.kit.media.domain.shared.usecase

/**
 * Use case for retrieving text media item from repository.
 */
interface GetTextMediaItemUseCase
