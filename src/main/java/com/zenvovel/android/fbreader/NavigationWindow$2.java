/*
 * Hides the navigation window with a fade-out. Any running animation is ended first. Unless the
 * window is already GONE, its alpha is animated from 1 to 0, and NavigationWindow$4 sets it GONE
 * at the end.
 */
package com.zenvovel.android.fbreader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class NavigationWindow$2 implements Runnable {
    public final NavigationWindow window;

    public NavigationWindow$2(NavigationWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        if (window.currentAnimator != null) {
            window.currentAnimator.end();
        }

        if (window.getVisibility() != View.GONE) {
            // The fade always starts from full opacity, whatever alpha the ended animation left.
            window.setAlpha(1f);
            AnimatorSet set = new AnimatorSet();
            Animator alpha = ObjectAnimator.ofFloat(window, "alpha", new float[]{0f});
            set.play(alpha);
            set.addListener(new NavigationWindow$4(window));
            window.currentAnimator = set;
            window.currentAnimator.start();
        }

    }
}
