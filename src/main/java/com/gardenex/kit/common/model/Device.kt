/*
 * Closed set of device kinds, so a when expression over them can be exhaustive.
 */
package com.gardenex.kit.common.model

sealed interface Device {

    data object Phone : Device

    data object Tablet : Device

    data object Tv : Device
}
