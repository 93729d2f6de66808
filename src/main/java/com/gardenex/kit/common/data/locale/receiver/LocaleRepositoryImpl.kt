/*
 * Keeps the current locale country in a state flow seeded from the application context.
 * setLocaleCountry replaces the value, and getLocaleCountry hands out that same flow, so
 * collectors see every distinct change.
 */
package com.gardenex.kit.common.data.locale.receiver

import android.content.Context
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.extension.getLocaleCountry
import com.gardenex.kit.common.model.LocaleCountry
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocaleRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context
) : LocaleRepository {

    private val localeCountryFlow = MutableStateFlow(context.getLocaleCountry())

    // region LocaleRepository implementation

    override fun getLocaleCountry(): StateFlow<LocaleCountry> {
        return localeCountryFlow
    }

    override fun hasLocaleSet(): Boolean {
        // True only while the current country is Czech.
        return localeCountryFlow.value is LocaleCountry.Czech
    }

    override fun setLocaleCountry(localeCountry: LocaleCountry) {
        // Setting a value equal to the current one emits nothing to collectors.
        localeCountryFlow.value = localeCountry
    }

    // endregion
}
