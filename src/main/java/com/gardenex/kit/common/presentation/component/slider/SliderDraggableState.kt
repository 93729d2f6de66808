package com.gardenex.kit.common.presentation.component.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

/**
 * DraggableState related to Slider composables that enforces that only one value is
 * changing at a time.
 *
 * @param onDelta lambda that is invoked with each drag delta in pixels.
 */
internal class SliderDraggableState(
    val onDelta: (Float) -> Unit
) : DraggableState {

    /**
     * Set only around the drag block. Compose state lets readers recompose when a drag starts or
     * ends.
     */
    val isDragging: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Each dragBy made inside a drag block is forwarded to onDelta unchanged, in pixels.
     */
    private val dragScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float) = onDelta(pixels)
    }

    /**
     * Lets only one drag run at a time. A new drag of equal or higher priority cancels the running
     * one.
     */
    private val mutatorMutex = MutatorMutex()

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) = coroutineScope {
        isDragging.value = true
        // Runs block with dragScope as receiver and suspends until it finishes.
        mutatorMutex.mutateWith(dragScope, dragPriority, block)
        isDragging.value = false
    }

    override fun dispatchRawDelta(delta: Float) {
        throw NullPointerException()
    }
}
