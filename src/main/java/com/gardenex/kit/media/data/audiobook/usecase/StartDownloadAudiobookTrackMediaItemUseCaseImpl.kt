/*
 * Starts downloading one track of an audiobook on the IO dispatcher. It checks that the item has a
 * track at the given disc/track index, stores the media item, and then asks the download
 * controller to download the track. The store step happens before the download starts. Its flag is
 * whether the controller already holds any track ids for this audiobook. A missing track is
 * reported to analytics, and the call then ends without storing or downloading.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implementation of [StartDownloadAudiobookTrackMediaItemUseCase].
 * */
class StartDownloadAudiobookTrackMediaItemUseCaseImpl @Inject constructor(
    private val analyticsProvider: AnalyticsProvider,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val downloadController: AudiobookDownloadController,
) : StartDownloadAudiobookTrackMediaItemUseCase {

    override suspend fun startDownloadTrackMediaItem(item: AudiobookMediaItem, index: DiscTrackIndex) {
        withContext(Dispatchers.IO) {
            Timber.i("Downloading audiobook track: ${AudiobookId(item.id)}, discTrackIndex: $index")

            // A null track is not thrown to the caller; it is only logged as an exception with the
            // audiobook id and index.
            if (item.getTrack(index) == null) {
                analyticsProvider.logException(
                    IllegalStateException("Downloading audiobook track failed."),
                    "Id: ${AudiobookId(item.id)}, discTrackIndex: $index}"
                )
                // This leaves only the withContext block, but nothing follows it, so the function
                // returns normally.
                return@withContext
            }

            // store audiobook media item
            storeMediaItemUseCase.store(item, downloadController.getTrackIds(item.id).isNotEmpty())

            // start actual download
            val discTrackId = AudiobookDiscTrackId.create(AudiobookId(item.id), index)
            // The id is built from the audiobook id and the same index checked above, so only an
            // index that resolved to a track reaches the controller.
            downloadController.startDownload(discTrackId.value)
        }
    }
}
