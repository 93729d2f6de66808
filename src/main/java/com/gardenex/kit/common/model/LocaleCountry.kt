package com.gardenex.kit.common.model

/**
 * Enumeration representing different locale country codes.
 *
 * @property countryCode The ISO 3166-1 alpha-2 country code associated with the locale.
 */
sealed class LocaleCountry(val countryCode: String) {

    /**
     * An empty companion allows extension functions to be declared on LocaleCountry.Companion.
     */
    companion object;

    /**
     * Object representing the Czech language locale.
     */
    data object Czech : LocaleCountry("CZ")

    /**
     * Object representing other locale cases.
     */
    data object Other : LocaleCountry("")
}
