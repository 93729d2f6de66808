package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.media.di.IsFullMagazineDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleMagazineDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.MagazineMediaItemDownloadStateFlowUseCase
import com.gardenex.kit.media.domain.shared.mapDownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

/**
 * Implementation of [MagazineMediaItemDownloadStateFlowUseCase] that emits a stream of download states
 * for a specific [MagazineMediaItem], distinguishing between full and sample versions when downloaded.
 *
 * This use case combines the raw download state from [backgroundDownloader] with logic that uses
 * [isMagazineDownloadedUseCase] and [isSampleMagazineDownloadedUseCase] to determine the exact
 * downloaded content state (e.g. [MediaItemDownloadState.Downloaded.Full] or
 * [MediaItemDownloadState.Downloaded.Sample]).
 *
 * Key behaviors:
 * - Emits enriched download states such as:
 *   - [MediaItemDownloadState.Downloaded.Full] if the full content has been downloaded,
 *   - [MediaItemDownloadState.Downloaded.Sample] if only a sample version is available,
 *   - [MediaItemDownloadState.NotDownloaded] if no content has been downloaded,
 *   - otherwise maps other download states using [mapDownloadState].
 * - Ensures the flow is hot and shared via [stateIn], retaining only the latest state.
 *
 * Benefits:
 * - Provides a unified and reactive way to observe magazine-specific download states,
 *   including variant-aware logic.
 */
class MagazineMediaItemDownloadStateFlowUseCaseImpl @Inject constructor(
    @param:IsFullMagazineDownloadedUseCase
    private val isMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
    @param:IsSampleMagazineDownloadedUseCase
    private val isSampleMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
    private val backgroundDownloader: BackgroundDownloader
) : MagazineMediaItemDownloadStateFlowUseCase {

    /**
     * Invokes the use case to observe the download state of the given [mediaItem].
     *
     * @param mediaItem The media item for which progress updates should be observed.
     * @param scope Coroutine scope for state sharing.
     * @return A [Flow] emitting the [MediaItemDownloadState] of the media item.
     */
    override suspend operator fun <T: MagazineMediaItem> invoke(
        mediaItem: T,
        scope: CoroutineScope
    ): Flow<MediaItemDownloadState> {
        // The suspending stateIn waits for the first downloader state before returning, then
        // shares it in scope; as a StateFlow it keeps only the latest value and drops repeats
        // equal to it.
        return backgroundDownloader.observeDownloadState(mediaItem.uniqueId)
            .map {
                // Every downloader emission is mapped for this one item, so Downloaded emissions
                // trigger the storage lookups of both use cases again.
                toMediaItemDownloadState(it ?: DownloadState.NotDownloaded, mediaItem)
            }
            .stateIn(scope)
    }

    /**
     * Converts a [DownloadState] from backgroundDownloader into a [MediaItemDownloadState]
     * and determines the download completeness ([MediaItemDownloadState.Downloaded.Full],
     * [MediaItemDownloadState.Downloaded.Sample]) for the media item.
     *
     * If the state is [DownloadState.Downloaded], checks if the media item has been fully downloaded
     * using [isMagazineDownloadedUseCase]. If it has not, checks for a downloaded sample using
     * [isSampleMagazineDownloadedUseCase]. Returns [MediaItemDownloadState.NotDownloaded] if neither
     * applies. Other states are mapped using [mapDownloadState].
     *
     * @param downloadState The [DownloadState] to convert.
     * @param mediaItem The [MagazineMediaItem] associated with the download.
     * @return The converted [MediaItemDownloadState] with appropriate download status.
     */
    private suspend fun toMediaItemDownloadState(downloadState: DownloadState, mediaItem: MagazineMediaItem): MediaItemDownloadState {

        // Handle non-downloaded states first
        if (downloadState != DownloadState.Downloaded) {
            // Only DownloadState.Downloaded is refined further; every other state goes through the
            // shared mapping without any storage lookup.
            return downloadState.mapDownloadState()
        }

        // Check if the full version has been downloaded
        if (isMagazineDownloadedUseCase.isDownloaded(mediaItem)) {
            // Full is checked before sample, so an item with both variants stored reports Full.
            return MediaItemDownloadState.Downloaded.Full
        }

        // The downloader can report Downloaded while neither variant is stored for this item; that
        // case yields NotDownloaded instead of a Downloaded state.
        return if (isSampleMagazineDownloadedUseCase.isDownloaded(mediaItem)) {
            // Sample is downloaded
            MediaItemDownloadState.Downloaded.Sample
        } else {
            // Neither full nor sample downloaded
            MediaItemDownloadState.NotDownloaded
        }
    }
}
