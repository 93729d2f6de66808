package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Elevation of the thumb at rest and while it is pressed or dragged.
 */
private val ThumbDefaultElevation = 1.dp
private val ThumbPressedElevation = 6.dp

/**
 * Slider picking a value from [valueRange], like the Material slider, with a configurable track
 * height, thumb radius and thumb touch area.
 *
 * @param value current value, coerced into [valueRange]
 * @param onValueChange called with each new value while the user drags or taps
 * @param modifier modifier of the slider
 * @param trackHeight height of the track
 * @param thumbRadius radius of the drawn thumb
 * @param touchAreaSize size of the area around the thumb that reacts to touches
 * @param enabled whether the user can change the value
 * @param valueRange range of the values
 * @param steps count of the discrete values between the range ends; 0 gives a continuous slider
 * @param onValueChangeFinished called when the user finished changing the value
 * @param interactionSource source of the slider's interactions
 * @param colors colors of the slider
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    trackHeight: Dp = 4.dp,
    thumbRadius: Dp = 10.dp,
    touchAreaSize: Dp = thumbRadius * 2,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors = SliderDefaults.colors(),
) {
    require(steps >= 0) { "steps should be >= 0" }
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val tickFractions = remember(steps) { stepsToTickFractions(steps) }

    BoxWithConstraints(
        modifier
            .requiredSizeIn(minWidth = touchAreaSize, minHeight = touchAreaSize)
            .sliderSemantics(value, enabled, onValueChange, valueRange, steps)
            .focusable(enabled, interactionSource)
    ) {
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        val density = LocalDensity.current
        val thumbRadiusPx = with(density) { thumbRadius.toPx() }
        val trackHeightPx = with(density) { trackHeight.toPx() }
        val touchAreaPx = with(density) { touchAreaSize.toPx() }
        // The thumb centre moves between the track ends, which are inset by half the touch area.
        val minPx = touchAreaPx / 2
        val maxPx = (constraints.maxWidth.toFloat() - touchAreaPx / 2).coerceAtLeast(minPx)

        fun scaleToUserValue(offset: Float) =
            scale(minPx, maxPx, offset, valueRange.start, valueRange.endInclusive)

        fun scaleToOffset(userValue: Float) =
            scale(valueRange.start, valueRange.endInclusive, userValue, minPx, maxPx)

        val scope = rememberCoroutineScope()
        val rawOffset = remember { mutableFloatStateOf(scaleToOffset(value)) }
        val pressOffset = remember { mutableFloatStateOf(0f) }

        val draggableState = remember(minPx, maxPx, valueRange) {
            SliderDraggableState {
                rawOffset.floatValue = rawOffset.floatValue + it + pressOffset.floatValue
                pressOffset.floatValue = 0f
                val offsetInTrack = rawOffset.floatValue.coerceIn(minPx, maxPx)
                onValueChangeState.value.invoke(scaleToUserValue(offsetInTrack))
            }
        }

        SliderValueEffect(::scaleToOffset, valueRange, minPx..maxPx, rawOffset, value)

        val gestureEndAction = rememberUpdatedState<(Float) -> Unit> {
            val current = rawOffset.floatValue
            val target = snapValueToTick(current, tickFractions, minPx, maxPx)
            if (current != target) {
                scope.launch {
                    draggableState.drag(MutatePriority.UserInput) { dragBy(target - current) }
                    onValueChangeFinished?.invoke()
                }
            } else if (!draggableState.isDragging.value) {
                onValueChangeFinished?.invoke()
            }
        }

        val press = Modifier.sliderTapModifier(
            scope, draggableState, interactionSource, minPx, maxPx, isRtl, rawOffset, gestureEndAction, pressOffset, enabled
        )
        val drag = Modifier.draggable(
            orientation = Orientation.Horizontal,
            reverseDirection = isRtl,
            enabled = enabled,
            interactionSource = interactionSource,
            onDragStopped = { velocity -> gestureEndAction.value.invoke(velocity) },
            startDragImmediately = draggableState.isDragging.value,
            state = draggableState
        )

        val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val fraction = calcFraction(valueRange.start, valueRange.endInclusive, coerced)

        Slider(
            enabled = enabled,
            value = fraction,
            tickFractions = tickFractions,
            colors = colors,
            rangeStart = 0f,
            interactionSource = interactionSource,
            modifier = press.then(drag),
            thumbRadius = thumbRadiusPx,
            trackHeight = trackHeightPx,
            thumbSpacing = touchAreaPx,
        )
    }
}

/**
 * Lays out the track and the thumb of the slider.
 *
 * @param value fraction of the track where the thumb is
 * @param rangeStart fraction of the track where the active part starts
 * @param thumbRadius radius of the drawn thumb in pixels
 * @param trackHeight height of the track in pixels
 * @param thumbSpacing size of the thumb's touch area in pixels, kept free at both track ends
 */
@Composable
internal fun Slider(
    enabled: Boolean,
    value: Float,
    tickFractions: List<Float>,
    colors: SliderColors,
    rangeStart: Float,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    thumbRadius: Float,
    trackHeight: Float,
    thumbSpacing: Float,
) {
    BoxWithConstraints(modifier.fillMaxWidth().heightIn(min = with(LocalDensity.current) { thumbSpacing.toDp() })) {
        // The thumb travels the width less its own touch area.
        val offset = (constraints.maxWidth - thumbSpacing).coerceAtLeast(0f) * value
        val center = Modifier.align(Alignment.CenterStart)

        SliderImpl(
            modifier = center.fillMaxSize(),
            colors = colors,
            enabled = enabled,
            value = value,
            valueRangeStart = rangeStart,
            tickFractions = tickFractions,
            trackHeight = trackHeight,
            thumbRadius = thumbSpacing / 2,
        )
        SliderThumb(
            modifier = center,
            value = offset,
            interactionSource = interactionSource,
            colors = colors,
            enabled = enabled,
            thumbSize = thumbSpacing,
            thumbRadius = thumbRadius,
        )
    }
}

/**
 * Draws the track of the slider: inactive, then the active part between [valueRangeStart] and
 * [value], then the ticks.
 *
 * @param thumbRadius inset of the track ends in pixels
 */
@Composable
internal fun SliderImpl(
    modifier: Modifier,
    colors: SliderColors,
    enabled: Boolean,
    value: Float,
    valueRangeStart: Float,
    tickFractions: List<Float>,
    trackHeight: Float,
    thumbRadius: Float,
) {
    val inactiveTrackColor = colors.trackColor(enabled, active = false)
    val activeTrackColor = colors.trackColor(enabled, active = true)
    val inactiveTickColor = colors.tickColor(enabled, active = false)
    val activeTickColor = colors.tickColor(enabled, active = true)

    Canvas(
        modifier,
        SliderTrackDrawer(
            thumbInset = thumbRadius,
            inactiveTrackColor = inactiveTrackColor,
            strokeWidth = trackHeight,
            activeEnd = value,
            activeStart = valueRangeStart,
            activeTrackColor = activeTrackColor,
            tickFractions = tickFractions,
            inactiveTickColor = inactiveTickColor,
            activeTickColor = activeTickColor,
        )
    )
}

/**
 * Draws the thumb of the slider, raised while it is pressed or dragged.
 *
 * @param value offset of the thumb's touch area from the start in pixels
 * @param thumbSize size of the thumb's touch area in pixels
 * @param thumbRadius radius of the drawn thumb in pixels
 */
@Composable
internal fun BoxScope.SliderThumb(
    modifier: Modifier,
    value: Float,
    interactionSource: MutableInteractionSource,
    colors: SliderColors,
    enabled: Boolean,
    thumbSize: Float,
    thumbRadius: Float,
) {
    val density = LocalDensity.current
    val offsetDp = with(density) { value.toDp() }
    val thumbSizeDp = with(density) { thumbSize.toDp() }
    val thumbRadiusDp = with(density) { thumbRadius.toDp() }

    Box(
        Modifier
            .padding(start = offsetDp)
            .align(Alignment.CenterStart)
            .size(thumbSizeDp),
        contentAlignment = Alignment.Center,
    ) {
        val interactions = remember { mutableStateListOf<Interaction>() }
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }

        val elevation = if (interactions.isNotEmpty()) ThumbPressedElevation else ThumbDefaultElevation
        Box(
            Modifier
                .size(thumbRadiusDp * 2)
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = thumbSizeDp / 2)
                )
                .hoverable(interactionSource = interactionSource)
                .shadow(if (enabled) elevation else 0.dp, CircleShape, clip = false)
                .background(colors.thumbColor(enabled).value, CircleShape)
        )
    }
}

/**
 * Moves the thumb to [value] when it changed from outside, unless the thumb was dragged out of
 * [trackRange].
 */
@Composable
internal fun SliderValueEffect(
    scaleToOffset: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    trackRange: ClosedFloatingPointRange<Float>,
    valueState: MutableState<Float>,
    value: Float,
) {
    SideEffect(SliderValueUpdater(valueRange, scaleToOffset, value, valueState, trackRange))
}

/**
 * A tap moves the thumb to the tapped place; a press shifts the following drag by the distance to
 * the thumb.
 */
private fun Modifier.sliderTapModifier(
    scope: CoroutineScope,
    draggableState: SliderDraggableState,
    interactionSource: MutableInteractionSource,
    minPx: Float,
    maxPx: Float,
    isRtl: Boolean,
    rawOffset: State<Float>,
    gestureEndAction: State<(Float) -> Unit>,
    pressOffset: MutableState<Float>,
    enabled: Boolean,
): Modifier = if (enabled) {
    pointerInput(draggableState, interactionSource, minPx, maxPx, isRtl) {
        detectTapGestures(
            onPress = { position ->
                val to = if (isRtl) maxPx + minPx - position.x else position.x
                pressOffset.value = to - rawOffset.value
                try {
                    awaitRelease()
                } catch (_: GestureCancellationException) {
                    pressOffset.value = 0f
                }
            },
            onTap = {
                scope.launch {
                    draggableState.drag(MutatePriority.UserInput) { dragBy(0f) }
                    gestureEndAction.value.invoke(0f)
                }
            }
        )
    }
} else {
    this
}

private fun Modifier.sliderSemantics(
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
): Modifier {
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return semantics {
        if (!enabled) disabled()
        setProgress { targetValue ->
            val newValue = targetValue.coerceIn(valueRange.start, valueRange.endInclusive)
            val resolvedValue = if (steps > 0) {
                stepsToTickFractions(steps)
                    .map { valueRange.start + (valueRange.endInclusive - valueRange.start) * it }
                    .minByOrNull { abs(it - newValue) } ?: newValue
            } else {
                newValue
            }
            if (resolvedValue == coerced) {
                false
            } else {
                onValueChange(resolvedValue)
                true
            }
        }
    }
}

private fun stepsToTickFractions(steps: Int): List<Float> =
    if (steps == 0) emptyList() else List(steps + 2) { it.toFloat() / (steps + 1) }

private fun snapValueToTick(current: Float, tickFractions: List<Float>, minPx: Float, maxPx: Float): Float =
    tickFractions
        .minByOrNull { abs(lerp(minPx, maxPx, it) - current) }
        ?.let { lerp(minPx, maxPx, it) }
        ?: current

private fun lerp(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction

private fun calcFraction(a: Float, b: Float, pos: Float): Float =
    (if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)

private fun scale(a1: Float, b1: Float, x1: Float, a2: Float, b2: Float): Float =
    lerp(a2, b2, calcFraction(a1, b1, x1))
