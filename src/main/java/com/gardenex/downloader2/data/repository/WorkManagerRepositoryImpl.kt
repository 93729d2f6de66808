/*
 * Schedules and cancels download work in WorkManager, naming each unique work by the group id. A
 * standalone item, whose id equals its group id, runs a DownloadItemCoroutineWorker given the item
 * id. Any other item runs a DownloadGroupCoroutineWorker given only the group id. Cancelling a
 * standalone item cancels that unique work. Cancelling a grouped item goes through the mediator
 * and leaves the group's unique work in place.
 */
package com.gardenex.downloader2.data.repository

import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.gardenex.downloader2.data.extension.enqueueUnique
import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker
import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import javax.inject.Inject

class WorkManagerRepositoryImpl @Inject constructor(
    private val workManager: WorkManager,
    private val cancelGroupItemMediator: CancelGroupItemMediator
) : WorkManagerRepository {

    override fun enqueueDownload(itemId: String, groupId: String) {
        // An item whose id equals its group id is a standalone download
        if (itemId == groupId) {
            val request: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<DownloadItemCoroutineWorker>()
                    .setInputData(workDataOf("KEY_PARAM_ITEM_ID_VALUE" to itemId))
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
            workManager.enqueueUnique(groupId, request)
        } else {
            val request: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<DownloadGroupCoroutineWorker>()
                    .setInputData(workDataOf("KEY_PARAM_GROUP_ID_VALUE" to groupId))
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
            workManager.enqueueUnique(groupId, request)
        }
    }

    override fun cancelItem(itemId: String, groupId: String) {
        if (itemId == groupId) {
            cancelGroup(groupId)
        } else {
            // A grouped item is handed to the mediator because cancelling the unique work here
            // would stop the whole group.
            cancelGroupItemMediator.cancelItem(itemId, groupId)
        }
    }

    override fun cancelGroup(groupId: String) {
        workManager.cancelUniqueWork(groupId)
    }
}
