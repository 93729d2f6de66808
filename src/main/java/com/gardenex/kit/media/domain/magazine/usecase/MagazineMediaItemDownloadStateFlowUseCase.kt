package com.gardenex.kit.media.domain.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Use case observing the download state of a magazine, telling the full version from the sample.
 */
interface MagazineMediaItemDownloadStateFlowUseCase {

    suspend operator fun <T : MagazineMediaItem> invoke(mediaItem: T, scope: CoroutineScope): Flow<MediaItemDownloadState>
}
