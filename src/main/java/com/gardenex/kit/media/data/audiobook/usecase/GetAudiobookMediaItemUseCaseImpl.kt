/*
 * Fetches one cached audiobook media item by id, refreshes its downloaded flag and returns it only
 * if it reports itself valid. The work runs on the IO dispatcher. The incoming id is converted to
 * a unique id for the cache lookup, while the download lookup uses the raw id as given.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val uniqueIdProvider: AudiobookMediaItemIdProvider,
    private val downloadDataRepository: AudiobookDownloadDataRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository,
) : GetAudiobookMediaItemUseCase {

    override suspend fun <T : AudiobookMediaItem> getMediaItem(classType: Class<T>, id: String): T? {
        return withContext(Dispatchers.IO) {
            // The cache is queried with the converted id, and when nothing is cached the method
            // returns null before the download repository is touched.
            val uniqueId = uniqueIdProvider.toUniqueId(id)
            // get cached audiobook
            val audiobook = persistentDataRepository.getItemById(classType, uniqueId)
                ?: return@withContext null

            // get downloads of the audiobook
            val downloads = downloadDataRepository.getAudiobookDownloadedTracks(id)

            // set download state
            val isDownloaded = downloads.isNotEmpty()
            // One downloaded track is enough to mark the whole book as downloaded, and the flag is
            // set before the validity check, so an item that is then rejected has still been
            // updated.
            audiobook.setDownloaded(isDownloaded, audiobook.dataModifiedTime)
            return@withContext if (audiobook.isValid) audiobook else null
        }
    }
}
