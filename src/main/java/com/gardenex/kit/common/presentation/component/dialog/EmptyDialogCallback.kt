package com.gardenex.kit.common.presentation.component.dialog

/**
 * Callback that ignores its argument.
 */
class EmptyDialogCallback(val branch: Int) : Function1<Any?, Unit> {
    /**
     * Returns Unit for any argument, null included, and has no side effects.
     */
    override operator fun invoke(item: Any?) = Unit
}
