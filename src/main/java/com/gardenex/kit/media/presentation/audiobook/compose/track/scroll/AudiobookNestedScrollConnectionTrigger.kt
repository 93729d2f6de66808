/*
 * Sums the vertical distance that nested children have consumed while scrolling. The callback
 * fires only when the absolute sum crosses a pixel threshold, with true once past it and false
 * once back within it. Repeated scrolls on the same side of the line produce no calls.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.scroll

import android.content.Context

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

import cz.vodafone.galerie.R

import kotlin.math.abs

/**
 * Notifies whenever a threshold is triggered or un-triggered when scrolling.
 */
class AudiobookNestedScrollConnectionTrigger(
    context: Context,
    private val onThresholdChanged: ((Boolean) -> Unit)?
) : NestedScrollConnection {

    private val thresholdPx = context.resources.getDimensionPixelOffset(R.dimen.audiobook_detail_toolbar_animator_trigger_threshold)

    private var accumulatedOffset = 0f
    private var triggered = false

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        accumulatedOffset += consumed.y

        // The comparison is strict, so a sum exactly at the threshold does not trigger. The
        // absolute value counts both directions alike: scrolling 30px up and then 30px down brings
        // the sum back to 0 and un-triggers.
        val value = abs(accumulatedOffset) > thresholdPx
        if (triggered != value) {
            triggered = value
            onThresholdChanged?.invoke(value)
        }

        return super.onPostScroll(consumed, available, source)
    }
}
