package com.gardenex.kit.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Bindings that live as long as a service.
 */
@Module
@InstallIn(ServiceComponent::class)
abstract class KitCommonServiceModule {

    companion object {

        /**
         * A new scope on each injection: a supervisor job on the main dispatcher, so a failing child does not cancel its siblings.
         */
        @Provides
        @ServiceCoroutineScope
        fun provideServiceCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
