/*
 * Registers a new download by deleting any leftover file at the item's storage path, saving the
 * item, enqueuing background work keyed by its id and group, and marking it Waiting in the state
 * mediator. The steps run in sequence inside one suspend call, and the class keeps no state of its
 * own.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddDownloadItemUseCase @Inject constructor(
	private val stateMediator: DownloadStateMediator,

	private val dataStorageRepository: DataStorageRepository,
	private val fileStorageRepository: FileStorageRepository,
	private val workManagerRepository: WorkManagerRepository
) {

	suspend operator fun invoke(item: DownloadItem) {
		// Remove previous file if exists
		if (fileStorageRepository.fileExists(item.storagePath)) {
			// Removing the old file first means bytes from an earlier download are not kept
			// alongside the new one.
			fileStorageRepository.deleteFile(item.storagePath)
		}

		// Insert item
		dataStorageRepository.insertItem(item)

		// Enqueue work
		workManagerRepository.enqueueDownload(item.id, item.groupId)

		// Mediate
		stateMediator.updateState(item.id, DownloadState.Waiting)
	}

}
