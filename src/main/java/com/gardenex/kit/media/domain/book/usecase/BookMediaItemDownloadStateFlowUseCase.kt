package com.gardenex.kit.media.domain.book.usecase

import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Use case observing the download state of a book, telling the full version from the sample.
 */
interface BookMediaItemDownloadStateFlowUseCase {

    suspend operator fun invoke(item: BookMediaItem, scope: CoroutineScope): StateFlow<MediaItemDownloadState>
}
