/*
 * Publishes whether the whole app process is in the foreground as a StateFlow that starts as
 * Backgrounded. The init block registers a ProcessLifecycleOwner observer: onStart sets
 * Foregrounded and onStop sets Backgrounded. Lifecycle requires addObserver on the main thread, so
 * construct this there; a newly added observer replays events up to the current state.
 */
package com.gardenex.kit.common.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.gardenex.kit.common.domain.AppLifecycleObserver
import com.gardenex.kit.common.domain.model.AppLifecycleState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class AppLifecycleObserverImpl @Inject constructor() : AppLifecycleObserver {

    override val lifecycleState = MutableStateFlow<AppLifecycleState>(AppLifecycleState.Backgrounded)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                Timber.d("AppLifecycleState: Foregrounded")
                lifecycleState.value = AppLifecycleState.Foregrounded
            }

            override fun onStop(owner: LifecycleOwner) {
                Timber.d("AppLifecycleState: Backgrounded")
                lifecycleState.value = AppLifecycleState.Backgrounded
            }
        })
    }
}
