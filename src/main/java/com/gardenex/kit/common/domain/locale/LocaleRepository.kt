package com.gardenex.kit.common.domain.locale

import com.gardenex.kit.common.model.LocaleCountry
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository for managing the user's locale country code.
 */
interface LocaleRepository {

    /**
     * Retrieves the current user's locale country code.
     *
     * This method provides access to the currently stored locale country code for the user.
     *
     * @return The user's locale country code.
     */
    fun getLocaleCountry(): StateFlow<LocaleCountry>

    /**
     * Sets the user's locale country code.
     *
     * This method allows you to manually set the user's locale country code.
     *
     * @param country The country to be set as the user's locale country code.
     */
    fun setLocaleCountry(country: LocaleCountry)

    /**
     * Checks if the user's locale country code has been set.
     *
     * This method checks whether a locale country code has been set for the user
     *
     * @return `true` if the locale country code has been set, `false` otherwise.
     */
    fun hasLocaleSet(): Boolean
}
