/*
 * Reacts to system locale-change broadcasts by storing the context's country, read after a
 * one-second delay, in the injected LocaleRepository.
 */
package com.gardenex.kit.common.data.locale.receiver

import android.content.Context
import android.content.Intent
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.extension.getLocaleCountry
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LocaleChangedBroadcastReceiver : Hilt_LocaleChangedBroadcastReceiver() {

    @Inject
    lateinit var localeRepository: LocaleRepository

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects localeRepository in this call, so it must run before the
        // repository is used.
        super.onReceive(context, intent)

        if (intent.action != Intent.ACTION_LOCALE_CHANGED) return

        // onReceive returns at once, and the repository update happens later on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // wait one second before reading the new locale
            delay(1.seconds)
            localeRepository.setLocaleCountry(context.getLocaleCountry())
        }
    }
}
