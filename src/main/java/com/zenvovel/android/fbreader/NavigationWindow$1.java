/*
 * Shows the navigation window with a fade-in. Any running animation is ended first. If the window
 * is not yet visible, it is made visible at alpha 0 and animated to 1. NavigationWindow$3 clears
 * the stored animator when the fade ends.
 */
package com.zenvovel.android.fbreader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class NavigationWindow$1 implements Runnable {
    public final NavigationWindow window;

    public NavigationWindow$1(NavigationWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        if (window.currentAnimator != null) {
            // end() jumps the running animation to its finish and runs its end listener. A
            // fade-out's listener therefore sets the window GONE first, and the visibility check
            // below then fades it back in.
            window.currentAnimator.end();
        }

        if (window.getVisibility() != View.VISIBLE) {
            window.setVisibility(View.VISIBLE);
            window.setAlpha(0f);
            AnimatorSet set = new AnimatorSet();
            Animator alpha = ObjectAnimator.ofFloat(window, "alpha", new float[]{1f});
            set.play(alpha);
            set.addListener(new NavigationWindow$3(window));
            window.currentAnimator = set;
            window.currentAnimator.start();
        }

    }
}
