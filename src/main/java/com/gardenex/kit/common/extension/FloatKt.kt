/*
 * Formats to one decimal plus a percent sign, e.g. 12.34f becomes "12.3 %".
 */
package com.gardenex.kit.common.extension

fun Float.formatPercent(): String = String.format("%.1f %%", this)
