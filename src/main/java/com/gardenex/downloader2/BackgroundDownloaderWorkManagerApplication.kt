package com.gardenex.downloader2

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import javax.inject.Inject

/**
 * Application base of the background downloader: gives WorkManager its configuration with Hilt's
 * worker factory, so that WorkManager creates the @HiltWorker download workers with their
 * dependencies. The factory is injected together with the subclass's own fields.
 */
abstract class BackgroundDownloaderWorkManagerApplication : Application(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
