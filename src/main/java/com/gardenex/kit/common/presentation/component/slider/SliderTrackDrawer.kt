/*
 * Draws a slider track as a DrawScope callback: a full-width inactive line, an active segment
 * between two fractions, and tick dots coloured by whether they fall inside that segment. Colours
 * are read from State at each draw, so a change shows on the next draw.
 */
package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

internal class SliderTrackDrawer(
    private val thumbInset: Float,
    private val inactiveTrackColor: State<Color>,
    private val strokeWidth: Float,
    private val activeEnd: Float,
    private val activeStart: Float,
    private val activeTrackColor: State<Color>,
    private val tickFractions: List<Float>,
    private val inactiveTickColor: State<Color>,
    private val activeTickColor: State<Color>,
) : (DrawScope) -> Unit {

    override operator fun invoke(drawScope: DrawScope) {
        val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
        // The track is inset by thumbInset at both ends and centred vertically; e.g. width 300 and
        // inset 10 give x from 10 to 290.
        val sliderStart = Offset(thumbInset, drawScope.center.y)
        val sliderEnd = Offset(drawScope.size.width - thumbInset, drawScope.center.y)
        // In right-to-left layouts the value origin is the right end, so fractions run from 290
        // toward 10.
        val sliderValueStart = if (isRtl) sliderEnd else sliderStart
        val sliderValueEnd = if (isRtl) sliderStart else sliderEnd

        drawScope.drawLine(
            inactiveTrackColor.value,
            sliderValueStart,
            sliderValueEnd,
            strokeWidth,
            StrokeCap.Round
        )
        // Drawn after the inactive line so it sits on top; with activeStart 0 and activeEnd 0.5 it
        // spans x 10 to 150 left-to-right.
        drawScope.drawLine(
            activeTrackColor.value,
            Offset(
                sliderValueStart.x + (sliderValueEnd.x - sliderValueStart.x) * activeStart,
                drawScope.center.y
            ),
            Offset(
                sliderValueStart.x + (sliderValueEnd.x - sliderValueStart.x) * activeEnd,
                drawScope.center.y
            ),
            strokeWidth,
            StrokeCap.Round
        )

        tickFractions
            .groupBy {
                // Strict comparisons keep ticks exactly at activeStart or activeEnd in the active
                // group; each group takes one drawPoints call.
                it > activeEnd || it < activeStart
            }
            .forEach { (outsideFraction, list) ->
                drawScope.drawPoints(
                    list.map {
                        Offset(
                            lerp(sliderValueStart, sliderValueEnd, it).x,
                            drawScope.center.y
                        )
                    },
                    PointMode.Points,
                    (if (outsideFraction) inactiveTickColor else activeTickColor).value,
                    strokeWidth,
                    StrokeCap.Round
                )
            }
    }
}
