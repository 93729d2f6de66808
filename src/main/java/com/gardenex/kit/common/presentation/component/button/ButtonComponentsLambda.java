/*
 * A no-argument Kotlin function whose invoke reads one static stability field, chosen by kind, and
 * then returns Unit, so every instance acts as a callback that does nothing visible.
 */
package com.gardenex.kit.common.presentation.component.button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonComponentsLambda implements Function0 {
    public final int kind;

    public ButtonComponentsLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 have their own cases, and any other value, including negatives, takes the
        // default branch.
        switch (this.kind) {
            case 0:
                int i = ComposableSingletons$ButtonKt$1.$stable;
                return Unit.INSTANCE;
            case 1:
                int i2 = ComposableSingletons$IconButtonKt$1.$stable;
                return Unit.INSTANCE;
            default:
                int i3 = ComposableSingletons$TextButtonKt$1.$stable;
                return Unit.INSTANCE;
        }
    }
}
