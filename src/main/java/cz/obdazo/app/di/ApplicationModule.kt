/*
 * Registers Hilt bindings for the whole application in the singleton component. Two interfaces
 * from the shared kit are bound to this app's implementations. A single DigiApi is built from the
 * application context, downloader, user repository and HTTP client data provider. Because
 * provideDigiApi asks for HttpClientDataProvider, it receives HttpClientDataProviderImpl through
 * the binding declared above it.
 */
package cz.obdazo.app.di

import android.content.Context
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.data.provider.AnalyticsProviderImpl
import cz.obdazo.app.network.HttpClientDataProviderImpl
import cz.obdazo.app.user.domain.UserRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ApplicationModule {

    /**
     * Binds declarations carry no scope, so each request creates a new implementation instance
     * unless that class declares a scope of its own.
     */
    @Binds
    abstract fun bindHttpClientDataProvider(impl: HttpClientDataProviderImpl): HttpClientDataProvider

    @Binds
    abstract fun bindAnalyticsProvider(impl: AnalyticsProviderImpl): AnalyticsProvider

    companion object {

        /**
         * One API object for the whole application.
         */
        @Provides
        @Singleton
        fun provideDigiApi(
            @ApplicationContext context: Context,
            downloader: Downloader,
            userRepository: UserRepository,
            httpClientDataProvider: HttpClientDataProvider
        ): DigiApi = DigiApi(context, downloader, userRepository, httpClientDataProvider)
    }
}
