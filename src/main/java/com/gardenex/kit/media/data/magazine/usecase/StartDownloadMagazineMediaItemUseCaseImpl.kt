/*
 * Records a download request for a magazine and starts its background download on the IO
 * dispatcher, but only for magazines marked complete. The requested mutation id is set on the
 * magazine, and the magazine data is stored as not yet downloaded. Then the background download
 * starts with the storage file's absolute path for the magazine's file name and the data
 * timestamp.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase

import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.domain.model.MagazineData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [StartDownloadMagazineMediaItemUseCase] interface.
 */
class StartDownloadMagazineMediaItemUseCaseImpl(
    private val fileStorageRepository: FileStorageRepository,
    private val startMediaItemBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCase,
    private val storeMediaItemUseCase: StoreMediaItemUseCase) : StartDownloadMagazineMediaItemUseCase {

    override suspend fun startDownload(magazine: Magazine, magazineData: MagazineData, mutationIdToDownload: String?) {
        withContext(Dispatchers.IO) {
            // Incomplete magazines return at once, with nothing stored and no download started.
            if (!magazine.isComplete) {
                return@withContext
            }

            // Set before the same magazine object is handed to the background download, so that
            // call sees the requested mutation id.
            magazine.mutationIdToDownload = mutationIdToDownload
            storeMediaItemUseCase.store(magazineData, isDownloaded = false)

            startMediaItemBackgroundDownloadUseCase.startDownload(
                magazine,
                fileStorageRepository.getStorageFile(magazine.fileName).absolutePath,
                magazineData.timestamp
            )
        }
    }

}
