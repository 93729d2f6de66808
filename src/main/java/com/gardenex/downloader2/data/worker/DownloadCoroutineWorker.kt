/*
 * Runs one download as a foreground WorkManager job and leaves the item, the notification id, the
 * stream of download states and the cancellation cleanup to subclasses. doWork first resolves the
 * item and id, then promotes the worker to foreground with a cancel action. It then holds a Wi-Fi
 * lock while it collects the state flow. Intermediate states replace the ongoing notification,
 * while the latest Error or Success state is held back and posted under another id once collection
 * ends. On cancellation, subclass cleanup runs in a non-cancellable context before the worker
 * reports failure.
 */
package com.gardenex.downloader2.data.worker

import android.app.Notification
import android.content.Context
import android.net.wifi.WifiManager
import androidx.annotation.CallSuper
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.domain.manager.BackgroundDownloaderNotificationManager
import com.gardenex.downloader2.domain.model.InitialForegroundInfoData
import com.gardenex.downloader2.domain.model.NotificationType
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.kit.common.extension.throttle
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class DownloadCoroutineWorker(
    context: Context,
    parameters: WorkerParameters,
    wifiManager: WifiManager,
    workManager: WorkManager,
    private val notificationManager: BackgroundDownloaderNotificationManager,
) : CoroutineWorker(context, parameters) {

    /**
     * Used only as the title in getForegroundInfo, which has no download item to take a label
     * from.
     */
    private val appName by lazy {
        context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    private val wifiLock by lazy { wifiManager.createWifiLock("DownloadCoroutineWorker") }

    /**
     * One cancel intent for this work id, shared by the foreground notification and the Progress
     * and NetworkProblem notifications.
     */
    private val pendingIntent by lazy { workManager.createCancelPendingIntent(id) }

    /**
     * Overrides must call this implementation. It returns success only when the state flow
     * completes normally, and failure when the item or id cannot be resolved, on cancellation, or
     * on any other exception.
     */
    @CallSuper
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // obtain item
        val downloadItem = try {
            // Subclasses report a missing item or id by throwing IllegalArgumentException, which
            // becomes failure before anything is shown; other exceptions are not caught here.
            fetchDownloadItem()
        } catch (ex: IllegalArgumentException) {
            return@withContext Result.failure()
        }
        val notificationId = try {
            getNotificationId()
        } catch (ex: IllegalArgumentException) {
            return@withContext Result.failure()
        }

        // set foreground
        setForegroundAsync(
            notificationManager.createForegroundInfo(
                InitialForegroundInfoData(notificationId, downloadItem.label, pendingIntent)
            )
        ).await()

        // Despite its name, it holds the notification for the latest final state, Error or
        // Success. The finally block posts it under notificationId + 1 (for example 7 gives 8), so
        // it stays apart from the foreground notification, and it is posted even when cancellation
        // or an exception ends collection early.
        var itemError: Notification? = null
        // The lock is acquired inside try so that the finally block releases it on every exit
        // path.
        try {
            // hold the Wi-Fi lock while downloading
            wifiLock.acquire()

            // start progressive download and listen notifications
            observeItemStates()
                .throttle(1.seconds.inWholeMilliseconds)
                .collect { downloadState ->
                    when (downloadState) {
                        is WorkerItemState.Error -> {
                            // don't post notification immediately
                            // we need to display only final state
                            itemError = downloadState.getNotification()
                        }

                        is WorkerItemState.Success -> {
                            // don't post notification immediately
                            // we need to display only final state
                            itemError = downloadState.getNotification()
                        }

                        else -> {
                            // Non-final states overwrite the foreground notification under the
                            // same id.
                            notificationManager.postNotification(
                                id = notificationId,
                                notification = downloadState.getNotification(),
                                isInForeground = true
                            )
                        }
                    }
                }
            // Reached only after the state flow completes.
            return@withContext Result.success()
        } catch (ex: CancellationException) {
            // observing of workers states was canceled, do cleanup
            withContext(NonCancellable) {
                // Without NonCancellable, the first suspension point in the cleanup would throw
                // again because the coroutine is already cancelled.
                cancelAndCleanUp()
            }
            // The CancellationException is swallowed and the worker reports failure instead.
            return@withContext Result.failure()
        } catch (ex: Exception) {
            Timber.e(ex)
            // Other errors are logged and also end as failure, but the held final notification is
            // still posted.
            return@withContext Result.failure()
        } finally {
            // always release the Wi-Fi lock
            if (wifiLock.isHeld) {
                // The isHeld check skips release when acquire never took the lock; releasing a
                // reference-counted lock that is not held throws.
                wifiLock.release()
            }
            // send final notification
            itemError?.let { error ->
                notificationManager.postNotification(notificationId + 1, error, isInForeground = false)
            }
        }
    }

    /**
     * Builds its info from appName because no item is fetched here. An IllegalArgumentException
     * from getNotificationId is not caught in this method.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return notificationManager.createForegroundInfo(
            InitialForegroundInfoData(getNotificationId(), appName, pendingIntent)
        )
    }

    protected abstract fun getNotificationId(): Int

    protected abstract suspend fun fetchDownloadItem(): DownloadItem

    /**
     * Observes the download states of the item.
     *
     * Final states ([WorkerItemState.Error] or [WorkerItemState.Success])
     * are displayed as a notification only after the flow completes.
     *
     * @return flow with download states
     */
    protected abstract suspend fun observeItemStates(): Flow<WorkerItemState>

    /**
     * Cleans up worker specific resources after the download was cancelled.
     */
    protected abstract suspend fun cancelAndCleanUp()

    /**
     * Maps each state subtype one-to-one onto a NotificationType; only Progress and NetworkProblem
     * carry the cancel intent.
     */
    private fun WorkerItemState.getNotification(): Notification {
        val notificationType = when (this) {
            is WorkerItemState.Error -> NotificationType.Error(
                title = this.label,
                message = this.message
            )

            is WorkerItemState.Progress -> NotificationType.Progress(
                title = this.label,
                message = this.message,
                progress = this.progress,
                pendingIntent = pendingIntent,
            )

            is WorkerItemState.Success -> NotificationType.Success(
                title = this.label,
                message = this.message
            )

            is WorkerItemState.NetworkProblem -> NotificationType.NetworkProblem(
                title = this.label,
                message = this.message,
                pendingIntent = pendingIntent,
            )

            is WorkerItemState.UserCancel -> NotificationType.UserCancel(
                title = this.label,
                message = this.message
            )
        }
        // The built notification is either posted straight away or held in itemError by doWork.
        return notificationManager.buildNotification(notificationType)
    }
}
