package com.gardenex.kit.common.data.foreign

import com.gardenex.kit.common.model.LocaleCountry
import kotlinx.coroutines.flow.filter

/**
 * Observes [localeRepository] to update the foreign mode.
 */
internal suspend fun ForeignModeRepositoryImpl.observeLocale() {
    // Only Czech locale emissions trigger an update; switching to another locale changes nothing
    // here.
    localeRepository.getLocaleCountry()
        .filter { it is LocaleCountry.Czech } // ignore non-Czech locale
        .collect { updateForeignMode(ForeignModeRepositoryImpl.ForeignModeSource.LOCALE) }
}
