package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

/**
 * Use case for retrieving downloaded text media items of one type.
 */
interface GetDownloadedTextMediaItemsUseCase {

    suspend operator fun <T : TextMediaItem> invoke(type: Class<T>): List<T>
}
