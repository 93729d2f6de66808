/*
 * Reacts to window focus changes only when the window gains focus; losing focus does nothing.
 */
package com.gardenex.kit.common.extension

import android.view.ViewTreeObserver

class ShowKeyboardWindowFocusListener(
) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            throw NullPointerException()
        }
    }
}
