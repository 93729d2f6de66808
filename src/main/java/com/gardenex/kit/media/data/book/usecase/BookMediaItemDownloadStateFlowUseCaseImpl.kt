/*
 * Turns a book's background-download status into a StateFlow of MediaItemDownloadState in the
 * caller's scope. Each downloader emission for the item's uniqueId is mapped, and a null emission
 * counts as NotDownloaded. Non-downloaded states go through mapDownloadState. A Downloaded state
 * is refined by asking the full-book check first and then the sample check.
 */
package com.gardenex.kit.media.data.book.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.media.di.IsFullBookDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleBookDownloadedUseCase
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.book.usecase.BookMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.shared.mapDownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Default implementation of [BookMediaItemDownloadStateFlowUseCase].
 * */
class BookMediaItemDownloadStateFlowUseCaseImpl @Inject constructor(
    @IsFullBookDownloadedUseCase private val isBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase,
    @IsSampleBookDownloadedUseCase private val isSampleBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase,
    private val backgroundDownloader: BackgroundDownloader,
) : BookMediaItemDownloadStateFlowUseCase {

    override suspend fun invoke(item: BookMediaItem, scope: CoroutineScope): StateFlow<MediaItemDownloadState> {
        // The suspending stateIn without an initial value waits for the first mapped state and
        // keeps collecting for as long as the scope is active.
        return backgroundDownloader.observeDownloadState(item.uniqueId)
            .map { toMediaItemDownloadState(it ?: DownloadState.NotDownloaded, item) }
            .stateIn(scope)
    }

    /**
     * This is called inside map, so both downloaded checks run again on every downloader emission.
     */
    private suspend fun toMediaItemDownloadState(downloadState: DownloadState, item: BookMediaItem): MediaItemDownloadState {
        if (downloadState != DownloadState.Downloaded) {
            return downloadState.mapDownloadState()
        }
        // Full is checked before sample, so an item that passes both checks is reported as Full.
        return if (isBookDownloadedUseCase.isDownloaded(item)) {
            MediaItemDownloadState.Downloaded.Full
        } else if (isSampleBookDownloadedUseCase.isDownloaded(item)) {
            MediaItemDownloadState.Downloaded.Sample
        } else {
            // The downloader reports Downloaded, but neither check finds the content, so the item
            // is shown as not downloaded.
            MediaItemDownloadState.NotDownloaded
        }
    }
}
