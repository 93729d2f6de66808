/*
 * Handles a tap on the slider by starting a coroutine in the captured scope, passing it the
 * draggable state and a Compose state. Each tap launches a separate coroutine, and invoke returns
 * Unit without waiting for that coroutine to finish.
 */
package com.gardenex.kit.common.presentation.component.slider;

import androidx.compose.foundation.gestures.DraggableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SliderTapLambda implements Function1 {
    public final CoroutineScope scope;
    public final DraggableState draggableState;
    public final State state;

    public SliderTapLambda(CoroutineScope coroutineScope, DraggableState draggableState, State state) {
        this.scope = coroutineScope;
        this.draggableState = draggableState;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not an Offset. The launched
        // block gets only the two captured states.
        Offset offset = (Offset) obj;
        // launch returns immediately, and the coroutine runs in scope with an empty extra context
        // and default start, so cancelling scope also cancels any tap work still pending.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SliderKt$sliderTapModifier$2$1$2$1(this.draggableState, this.state, null));
        return Unit.INSTANCE;
    }
}
