/*
 * Androidx Startup initializer whose create step fetches the audiobook tracks download states
 * observer from the Hilt application entry point, which builds that observer at startup.
 */
package com.gardenex.kit.media.data.audiobook.init

import android.content.Context
import androidx.startup.Initializer
import com.gardenex.kit.media.di.entrypoint.InitializerEntryPoint
import dagger.hilt.android.EntryPointAccessors

/*
 * Creates the audiobook tracks download states observer at app startup.
 */
class AudiobookTracksDownloadStatesObserverInitializer : Initializer<Any> {

    /**
     * Empty, so this initializer waits on no other Startup initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): Any {
        return EntryPointAccessors
            .fromApplication(context, InitializerEntryPoint::class.java)
            .audiobookTracksDownloadStatesObserver()
    }
}
