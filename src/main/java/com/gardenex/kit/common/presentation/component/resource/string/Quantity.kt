package com.gardenex.kit.common.presentation.component.resource.string

/**
 * Quantity for plural string resources.
 */
data class Quantity(
    val number: Int = 0,
    val useInText: Boolean = false
)
