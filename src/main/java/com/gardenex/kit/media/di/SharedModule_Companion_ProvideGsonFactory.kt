/*
 * Dagger factory that supplies Gson from SharedModule. create hands out one shared factory kept in
 * InstanceHolder, and each get delegates to provideGson, which throws if the module method returns
 * null.
 */
package com.gardenex.kit.media.di

import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SharedModule_Companion_ProvideGsonFactory : Factory<Gson> {

    override fun get(): Gson {
        return provideGson()
    }

    /**
     * Nested holder, so the single factory instance is built on first use.
     */
    object InstanceHolder {
        val INSTANCE = SharedModule_Companion_ProvideGsonFactory()
    }

    companion object {
        @JvmStatic
        fun create(): SharedModule_Companion_ProvideGsonFactory = InstanceHolder.INSTANCE

        @JvmStatic
        fun provideGson(): Gson = Preconditions.checkNotNullFromProvides(SharedModule.provideGson())
    }
}
