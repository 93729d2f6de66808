/*
 * Foreground service that runs the audiobook data migration and shows its progress in a
 * notification. On each start command it creates a low-importance channel and promotes itself to
 * foreground with a 0% notification. It then runs the manager's migration in the lifecycle scope.
 * While that runs, it mirrors InProgress states into the same notification id if notifications are
 * permitted. When the migration returns, it removes the notification and stops itself.
 */
package cz.obdazo.app.migration.service

import android.app.Notification
import android.app.NotificationChannel
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.gardenex.kit.common.extension.createLaunchPendingIntent
import com.gardenex.kit.common.extension.formatPercent
import com.gardenex.kit.common.extension.hasNotificationPermission
import cz.obdazo.app.migration.domain.manager.AudiobookDataMigrationManager
import cz.obdazo.app.migration.domain.model.AudiobookDataMigrationState
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

private const val DATA_MIGRATION_CHANNEL_ID = "vfg2_data_migration"
private const val DATA_MIGRATION_NOTIFICATION_ID = 321

@AndroidEntryPoint
class AudiobookDataMigrationService : Hilt_AudiobookDataMigrationService() {
    @Inject
    lateinit var audiobookDataMigrationManager: AudiobookDataMigrationManager

    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    /**
     * The progress bar takes the percent rounded to an integer out of 100, so 66.6f shows as 67.
     * The text shows the unrounded value through formatPercent.
     */
    fun createProgressNotification(percent: Float): Notification {
        val context = this

        return NotificationCompat.Builder(context, DATA_MIGRATION_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.your_library_is_being_updated))
            .setContentText(percent.formatPercent())
            .setSmallIcon(R.drawable.ic_play_circle_outline_white_24dp)
            .setContentIntent(context.createLaunchPendingIntent())
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setProgress(100, percent.roundToInt(), false)
            .setOngoing(true)
            .build()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        super.onStartCommand(intent, flags, startId)

        notificationManagerCompat.createNotificationChannel(
            NotificationChannel(
                DATA_MIGRATION_CHANNEL_ID,
                getString(R.string.data_migration),
                NotificationManagerCompat.IMPORTANCE_LOW,
            ),
        )

        // Called right away, because a service started with startForegroundService must promote
        // itself to foreground soon after it starts.
        startForeground(
            DATA_MIGRATION_NOTIFICATION_ID,
            createProgressNotification(0f),
        )

        lifecycleScope.launch {
            // Without notification permission, updates are skipped but the migration still runs.
            if (applicationContext.hasNotificationPermission()) {
                launch {
                    audiobookDataMigrationManager.state
                        .filterIsInstance<AudiobookDataMigrationState.InProgress>()
                        .collect {
                            notificationManagerCompat.notify(
                                DATA_MIGRATION_NOTIFICATION_ID,
                                createProgressNotification(it.percent),
                            )
                        }
                }
            }

            launch {
                audiobookDataMigrationManager.runMigration()

                // The progress collector keeps running until the lifecycle scope is cancelled when
                // the service is destroyed.
                stopForeground(true)
                stopSelf()
            }
        }

        // If the system kills the service, it is not recreated, so an interrupted run waits for
        // the next startMigration.
        return START_NOT_STICKY
    }
}
