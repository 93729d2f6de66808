package com.gardenex.kit.common.presentation.provider

import com.gardenex.kit.common.presentation.theme.branding.Branding

/**
 * Provides the branding the kit's screens are themed with.
 */
interface BrandingProvider {

    /**
     * Branding of the app.
     */
    val branding: Branding
}
