package com.gardenex.kit.common

/**
 * Build constants of the kit.common library, as Android's generated BuildConfig carries them for a
 * release build.
 */
object BuildConfig {

    /**
     * Whether this is a debug build; debug builds log the HTTP traffic.
     */
    const val DEBUG: Boolean = false

    const val LIBRARY_PACKAGE_NAME: String = "com.gardenex.kit.common"

    const val BUILD_TYPE: String = "release"
}
