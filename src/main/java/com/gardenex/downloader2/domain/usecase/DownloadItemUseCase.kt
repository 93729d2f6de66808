/*
 * Downloads one item over HTTP, reporting progress both as a flow of worker states and through the
 * state mediator, and keeps the stored status in step from DOWNLOADING to DOWNLOADED or FAILED. A
 * 200 response downloads from scratch and records the ETag and total size, and a 206 response
 * streams the requested range into the same file. When a request throws and the network is down
 * after a short pause, onConnectionLost waits for reconnection and calls startDownload again,
 * either resuming with the saved ETag or restarting. These nested calls share retryCount and etag
 * through the instance fields. Cancellation removes the item through RemoveDownloadItemUseCase and
 * is rethrown.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.data.remote.model.PartialContentData
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.remote.BackgroundDownloaderRemoteDataSource
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository
import com.gardenex.kit.common.currentTimeDuration
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.streamDownload
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentLength
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.time.Duration.Companion.minutes

/**
 * Longest time waitForReconnect keeps polling for the network.
 */
val DEFAULT_TIMEOUT: Duration = 3.minutes

/**
 * Pause between connectivity checks while waiting to reconnect.
 */
val DEFAULT_INTERVAL: Duration = 5.seconds

class DownloadItemUseCase @Inject constructor(
    private val stateMediator: DownloadStateMediator,
    private val analyticsProvider: AnalyticsProvider,
    private val fileStorageRepository: FileStorageRepository,
    private val dataStorageRepository: DataStorageRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase,
    private val remoteDataSource: BackgroundDownloaderRemoteDataSource,
) {

    /**
     * Reconnect attempts in the current run; invoke resets it and onConnectionLost caps it at
     * three.
     */
    private var retryCount: Int = 0
    /**
     * ETag from the last 200 response; when set, a reconnect resumes with partial content instead
     * of starting over.
     */
    private var etag: String? = null

    operator fun invoke(item: DownloadItem): Flow<WorkerItemState> = flow {
        retryCount = 0
        // The mediator shows Waiting while storage already says DOWNLOADING, until the first
        // progress update arrives.
        stateMediator.updateState(item.id, DownloadState.Waiting)
        dataStorageRepository.updateStatus(item.id, DownloadStatus.DOWNLOADING)

        // An initial 0% progress is emitted before any request, so the collector sees the item
        // start.
        emit(WorkerItemState.Progress(
            item.label,
            item.deepLink,
            0f,
        ))

        startDownload(this, item)
    }

    private suspend fun FlowCollector<WorkerItemState>.emitProgress(
        downloaded: Long,
        total: Long,
        item: DownloadItem,
    ) {
        // A percentage, not a fraction: 512 of 2048 bytes gives 25.0. The division is in floating
        // point, so a total of 0 gives NaN or infinity rather than an exception.
        val progress = (downloaded.toFloat() / total) * 100
        stateMediator.updateState(item.id, DownloadState.Downloading(progress))

        emit(WorkerItemState.Progress(
            item.label,
            item.deepLink,
            progress,
        ))

        Timber.d("Download progress: $progress %")
    }

    private suspend fun FlowCollector<WorkerItemState>.onSuccess(item: DownloadItem) {
        // Storage is marked DOWNLOADED before the mediator and the flow hear of success.
        dataStorageRepository.updateStatus(item.id, DownloadStatus.DOWNLOADED)
        stateMediator.updateState(item.id, DownloadState.Downloaded)

        emit(WorkerItemState.Success(
            item.label,
            item.deepLink,
        ))

        Timber.d("Download successfully finished")
    }

    private suspend fun FlowCollector<WorkerItemState>.onFailure(
        item: DownloadItem,
        code: Int? = null,
        exception: Exception? = null,
    ) {
        dataStorageRepository.updateStatus(item.id, DownloadStatus.FAILED)
        // The partial file is deleted, so no downloaded bytes are kept for a failed item.
        fileStorageRepository.deleteFile(item.storagePath)
        stateMediator.updateState(item.id, DownloadState.Failed)

        emit(WorkerItemState.Error(
            item.label,
            item.deepLink,
        ))

        // Failures carrying an HTTP status go to analytics; the other failures are only logged.
        when {
            code != null -> analyticsProvider.logEvent(item.url, code, "Download failed")
            exception != null -> Timber.e("Download failed, URL: ${item.url}, exception message: ${exception.message}")
            else -> Timber.e("Download failed, URL: ${item.url}")
        }
    }

    private suspend fun FlowCollector<WorkerItemState>.onConnectionLost(item: DownloadItem) {
        Timber.i("Connection lost, URL: ${item.url}, waiting for reconnect...")

        try {
            // At most three reconnect attempts are allowed. Each attempt calls startDownload,
            // which can land back here, so this check ends that recursion. The count is reset at
            // the start of each download run through this object.
            check(retryCount < 3) {
                "Reconnect retry count exceeded"
            }
            retryCount++

            val eTag = etag
            val isConnected = waitForReconnect(item, DEFAULT_TIMEOUT)
            // A failed check throws IllegalStateException, which the catch-all below turns into
            // onFailure, as it does for the retry limit above.
            check(isConnected) {
                "Reconnect timeout exceeded"
            }

            if (eTag != null) {
                // The item is reloaded to pick up the totalSize stored by the earlier 200
                // response; any status matches, and the passed item is used if no record is found.
                val currentItem = dataStorageRepository.findItemByIdAndStatuses(item.id, DownloadStatus.values()) ?: item
                // The saved ETag is paired with the current length of the file on disk.
                val partialContentData = PartialContentData(
                    eTag,
                    fileStorageRepository.createFile(item.storagePath).length(),
                )
                startDownload(this, currentItem, partialContentData)

            } else {
                // Without an ETag there is nothing to resume against, so the file is discarded and
                // the download restarts from the beginning.
                fileStorageRepository.deleteFile(item.storagePath)
                startDownload(this@onConnectionLost, item)
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the catch-all never reports it as a failure.
            throw exception
        } catch (exception: Exception) {
            onFailure(item, exception = exception)
        }
    }

    private suspend fun startDownload(
        collector: FlowCollector<WorkerItemState>,
        item: DownloadItem,
        partialContentData: PartialContentData? = null
    ) {
        try {
            remoteDataSource.fetchPartialContent(item.url, partialContentData) { response ->
                when (response.status) {
                    HttpStatusCode.OK -> {
                        // Kept for a possible resume after a connection loss.
                        etag = response.headers["ETag"]
                        fileStorageRepository.deleteFile(item.storagePath)
                        val totalSize = response.contentLength()

                        // contentLength is null when the response has no Content-Length header,
                        // and that null is stored as given.
                        dataStorageRepository.updateTotalSize(item.id, totalSize)
                        response.streamDownload(fileStorageRepository.createFile(item.storagePath), totalSize
                        ) { downloaded, total ->
                            collector.emitProgress(downloaded, total, item)
                        }
                        collector.onSuccess(item)
                    }

                    HttpStatusCode.PartialContent -> {
                        // Uses the total stored from the earlier 200 response rather than this
                        // response's length, which covers only the remaining range.
                        response.streamDownload(fileStorageRepository.createFile(item.storagePath), item.totalSize
                        ) { downloaded, total ->
                            collector.emitProgress(downloaded, total, item)
                        }
                        collector.onSuccess(item)
                    }
                    else -> collector.onFailure(item, response.status.value)
                }
            }
        } catch (exception: CancellationException) {
            // The coroutine is already cancelled, so the suspending cleanup needs NonCancellable
            // to run at all.
            withContext(NonCancellable) {
                removeDownloadItemUseCase.removeItem(item)
            }
            throw exception
        } catch (exception: Exception) {
            // Give a couple of seconds for syncing internet connection
            delay(2.seconds)

            when {
                // Still offline after the pause: reconnect handling may call startDownload again.
                // If the network is back, the exception is treated as a plain failure.
                !connectivityRepository.isConnected() -> {
                    collector.onConnectionLost(item)
                }
                else -> collector.onFailure(item, exception = exception)
            }
        }
    }

    private suspend fun FlowCollector<WorkerItemState>.waitForReconnect(item: DownloadItem, timeout: Duration): Boolean {
        Timber.d("Waiting for reconnect: ${item.url}, timeout: $timeout")

        // Absolute deadline: at a current time of 100 s with the 3 minute default, timeoutAt is
        // 280 s.
        val timeoutAt = currentTimeDuration() + timeout
        while (true) {
            // Stop once connected or when another interval would pass the timeout
            if (connectivityRepository.isConnected() || currentTimeDuration() + DEFAULT_INTERVAL >= timeoutAt) {
                // With 4 s left, another 5 s interval would pass the deadline, so the wait ends
                // and returns false unless the network is already back.
                return connectivityRepository.isConnected()
            }

            // Each waiting round reports a network problem and resets the mediator to Waiting.
            emit(WorkerItemState.NetworkProblem(
                item.label,
                item.deepLink,
            ))
            stateMediator.updateState(item.id, DownloadState.Waiting)

            delay(DEFAULT_INTERVAL)
            Timber.d("Waiting for reconnect: ${item.url}, remaining timeout: ${timeoutAt - currentTimeDuration()}")
        }
    }
}
