package com.gardenex.kit.common.di

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.gardenex.kit.common.data.AppLifecycleObserverImpl
import com.gardenex.kit.common.data.DownloaderImpl
import com.gardenex.kit.common.data.foreign.ForeignModeRepositoryImpl
import com.gardenex.kit.common.data.locale.receiver.LocaleRepositoryImpl
import com.gardenex.kit.common.data.network.BackendHostInterceptor
import com.gardenex.kit.common.data.network.buildAuthorizedHttpClient
import com.gardenex.kit.common.data.network.installResponseValidator
import com.gardenex.kit.common.data.network.storage.HttpClientCacheStorageImpl
import com.gardenex.kit.common.data.repository.connectivity.ConnectivityRepositoryImpl
import com.gardenex.kit.common.domain.AppLifecycleObserver
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.model.Device
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.cache.HttpCache
import javax.inject.Singleton

/**
 * Application-wide bindings of the common kit: its repositories, the system services and the HTTP
 * clients.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class KitCommonSingletonModule {

    @Binds
    abstract fun bindDownloader(impl: DownloaderImpl): Downloader

    @Binds
    internal abstract fun bindConnectivityRepository(impl: ConnectivityRepositoryImpl): ConnectivityRepository

    @Binds
    abstract fun bindAppLifecycleObserver(impl: AppLifecycleObserverImpl): AppLifecycleObserver

    /** One for the app: the locale receiver sets the country that the foreign mode reads. */
    @Binds
    @Singleton
    abstract fun bindLocaleRepository(impl: LocaleRepositoryImpl): LocaleRepository

    @Binds
    abstract fun bindForeignModeRepository(impl: ForeignModeRepositoryImpl): ForeignModeRepository

    @Binds
    abstract fun bindHttpClientCacheStorage(impl: HttpClientCacheStorageImpl): HttpClientCacheStorage

    companion object {

        /**
         * The application's default preferences file.
         */
        @Provides
        @ApplicationSharedPreferences
        fun provideApplicationSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
            context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

        @Provides
        fun provideActivityManager(@ApplicationContext context: Context): ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        @Provides
        fun provideAudioManager(@ApplicationContext context: Context): AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        @Provides
        fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        @Provides
        fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        @Provides
        fun provideNotificationManagerCompat(@ApplicationContext context: Context): NotificationManagerCompat =
            NotificationManagerCompat.from(context)

        @Provides
        fun providePowerManager(@ApplicationContext context: Context): PowerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager

        @Provides
        fun provideWifiManager(@ApplicationContext context: Context): WifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        /**
         * A TV is told by the leanback feature, a tablet by a smallest width of at least 600 dp.
         */
        @Provides
        fun provideDevice(@ApplicationContext context: Context): Device = when {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) -> Device.Tv
            context.resources.configuration.smallestScreenWidthDp >= 600 -> Device.Tablet
            else -> Device.Phone
        }

        @Provides
        @Singleton
        @AuthorizedHttpClient
        fun provideAuthorizedHttpClient(dataProvider: HttpClientDataProvider): HttpClient =
            buildAuthorizedHttpClient(dataProvider)

        /**
         * The authorized client with an on-disk response cache; it shares the authorized client's
         * engine.
         */
        @Provides
        @Singleton
        @AuthorizedHttpCacheClient
        fun provideAuthorizedHttpCacheClient(
            @AuthorizedHttpClient httpClient: HttpClient,
            cacheStorage: HttpClientCacheStorage
        ): HttpClient = httpClient.config {
            install(HttpCache) {
                publicStorage(cacheStorage.getCacheStorage())
            }
        }

        @Provides
        @Singleton
        @UnauthorizedHttpClient
        fun provideUnauthorizedHttpClient(): HttpClient = HttpClient(OkHttp) {
            engine { addInterceptor(BackendHostInterceptor) }
            installResponseValidator()
        }
    }
}
