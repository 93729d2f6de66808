/*
 * Loads every cached audiobook media item of the requested type and sets each one's downloaded
 * flag by checking its id against the audiobook ids of all downloaded tracks. The work runs on the
 * IO dispatcher. Downloaded ids are collected and deduplicated first, then the items are updated
 * in place and returned in the order the repository gave them.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAllAudiobookMediaItemsUseCaseImpl @Inject constructor(
    private val downloadDataRepository: AudiobookDownloadDataRepository,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : GetAllAudiobookMediaItemsUseCase {

    override suspend fun <T : AudiobookMediaItem> getAllAudiobookMediaItems(classType: Class<T>): List<T> {
        return withContext(Dispatchers.IO) {
            // get downloaded tracks
            val downloads = downloadDataRepository.getAllDownloadedTracks()

            // get now downloaded audiobook IDs
            val downloadedIds = downloads.map { it.getAudiobookId() }
                .distinct()

            // get all cached audiobooks
            val audiobooks = persistentDataRepository.getItems(classType, false)
            return@withContext audiobooks.map {
                // The item's string id is wrapped in AudiobookId so it can be compared with the
                // track ids, and a book counts as downloaded if even one of its tracks is.
                val isDownloaded = downloadedIds.contains(AudiobookId(it.id))
                it.setDownloaded(isDownloaded, it.dataModifiedTime)
                it
            }
        }
    }
}
