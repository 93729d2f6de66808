/*
 * A no-argument Kotlin function whose invoke returns Unit for every kind. Kinds 0 to 2 first read
 * a static stability field from one of the dialog singleton holders, so each instance serves as an
 * empty dialog callback.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogComponentsLambda implements Function0 {
    public final int kind;

    public DialogComponentsLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 3 to 6 and any value outside 0 to 6 return straight away. Only the static read
        // done by kinds 0, 1 and 2 differs between cases, and the result never does.
        switch (this.kind) {
            case 0:
                int i = ComposableSingletons$InfoAlertDialogKt$1.$stable;
                return Unit.INSTANCE;
            case 1:
                int i2 = ComposableSingletons$SingleChoiceSelectionDialogKt$1.$stable;
                return Unit.INSTANCE;
            case 2:
                int i3 = ComposableSingletons$SingleChoiceSelectionDialogKt$3.$stable;
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
