package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Typography
import androidx.compose.material.darkColors

/**
 * Colors set used by default.
 */
internal val colors = darkColors()

/**
 * Typography set used by default.
 */
internal val typography = Typography()
