package com.gardenex.downloader2.data.extension

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager

/**
 * Enqueues [request] as unique work named [uniqueWorkName]. While work of the same name is still
 * running the request is appended after it, so nothing enqueued meanwhile is dropped.
 */
fun WorkManager.enqueueUnique(uniqueWorkName: String, request: OneTimeWorkRequest): Operation =
    enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
