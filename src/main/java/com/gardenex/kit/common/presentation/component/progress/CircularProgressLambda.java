/*
 * Stores a modifier and its change flags so Compose can redraw one of two indeterminate progress
 * composables with a given Composer. kind selects which composable is drawn. invoke casts the
 * Composer, checks that the second argument is an Integer, and recalls the chosen function with
 * the stored values.
 */
package com.gardenex.kit.common.presentation.component.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircularProgressLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order differs from the field order: the second argument becomes changed, the
     * third becomes defaults, and the fourth becomes kind.
     */
    public CircularProgressLambda(Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.defaults;
        Modifier modifier = this.modifier;
        int i3 = this.changed;
        // Kind 0 redraws IndeterminateCircularProgress. Any other kind redraws
        // IndeterminateCircularProgressScreen. Both receive the modifier, the flags with bit 1
        // ORed in and passed through updateChangedFlags, and the unchanged defaults.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                IndeterminateCircularProgressIndicatorKt.IndeterminateCircularProgress(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                IndeterminateCircularProgressScreenKt.IndeterminateCircularProgressScreen(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
        }
    }
}
