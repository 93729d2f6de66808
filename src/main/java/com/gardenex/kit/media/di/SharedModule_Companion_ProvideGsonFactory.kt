package com.gardenex.kit.media.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.gardenex.kit.media.tools.Tools
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SharedModule_Companion_ProvideGsonFactory : Factory<Gson> {

    override fun get(): Gson {
        return provideGson()
    }

    object InstanceHolder {
        val INSTANCE = SharedModule_Companion_ProvideGsonFactory()
    }

    companion object {
        @JvmStatic
        fun provideGson(): Gson {
            // Lazily creates the shared Gson instance with double-checked locking
            if (Tools.gson == null) {
                synchronized(Tools::class.java) {
                    // Rechecked under the lock so two threads that both saw null build only one
                    // instance.
                    if (Tools.gson == null) {
                        Tools.gson = GsonBuilder().disableHtmlEscaping().create()
                    }
                }
            }
            return Tools.gson!!
        }
    }
}
