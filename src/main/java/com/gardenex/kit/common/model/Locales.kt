package com.gardenex.kit.common.model

import java.util.Locale
import kotlin.jvm.JvmField

/**
 * Utility object containing commonly used ISO-3166 locales.
 */
object Locales {

    /**
     * CZ
     */
    @JvmField
    val CZECH: Locale = Locale("cs", "CZ")
}
