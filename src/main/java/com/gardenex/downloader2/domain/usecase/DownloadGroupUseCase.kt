/*
 * Downloads a group's items one after another as a single flow of worker states. It repeatedly
 * fetches an item of the group in NEW status, runs DownloadItemUseCase for it in its own job and
 * forwards every state that job emits, waiting for the job to finish before fetching the next
 * item. In parallel it listens for user cancel events and, when one names this group and the
 * current item, cancels that job and emits UserCancel. The flow completes once no NEW item is
 * left.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class DownloadGroupUseCase @Inject constructor(
	private val downloadItemUseCase: DownloadItemUseCase,
	private val dataStorageRepository: DataStorageRepository,
	private val cancelGroupItemMediator: CancelGroupItemMediator,
) {

	operator fun invoke(groupId: String): Flow<WorkerItemState> = channelFlow {
		var currentItem: DownloadItem? = null
		var currentJob: Job? = null

		// Collect user cancel mediator
		val cancelGroupItemEventJob = launch {
			cancelGroupItemMediator.cancelEvents
				.collect {
					val item = currentItem
					if (item != null && it.groupId.value == groupId && it.itemId.value == item.id) {
						// Cancel current job
						currentJob?.cancel()

						// Send user cancelled
						send(WorkerItemState.UserCancel(item.label, item.deepLink))
					}
				}
		}

		try {
			// Get next new item
			var item = dataStorageRepository.findItemByGroupIdAndStatuses(groupId, arrayOf(DownloadStatus.NEW))
			while (item != null) {
				currentItem = item

				// Start job
				val job = CoroutineScope(Dispatchers.Default).launch {
					// currentItem is a captured var, so it is read again with a null guard inside
					// the lambda.
					downloadItemUseCase(currentItem ?: return@launch)
						.collect {
							send(it)
						}
				}
				currentJob = job

				// Wait for finish
				job.join()

				// Get next new item
				item = dataStorageRepository.findItemByGroupIdAndStatuses(groupId, arrayOf(DownloadStatus.NEW))
			}
		} finally {
			// Stop listening for cancel events
			cancelGroupItemEventJob.cancel()
		}
	}

}
