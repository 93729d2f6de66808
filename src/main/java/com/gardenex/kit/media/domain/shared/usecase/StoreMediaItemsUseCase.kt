package com.gardenex.kit.media.domain.shared.usecase

/**
 * Use case for storing multiple media items into application.
 */
interface StoreMediaItemsUseCase
