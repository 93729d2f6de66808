/*
 * End listener for the fade-in. It clears currentAnimator so later show or hide calls find nothing
 * running, then requests a layout pass.
 */
package com.zenvovel.android.fbreader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NavigationWindow$3 extends AnimatorListenerAdapter {
    public final NavigationWindow window;

    public NavigationWindow$3(NavigationWindow window) {
        this.window = window;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        window.currentAnimator = null;
        window.requestLayout();
    }
}
