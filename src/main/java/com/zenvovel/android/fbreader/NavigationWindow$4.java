/*
 * End listener for the fade-out. It clears currentAnimator and sets the window GONE, so it takes
 * no space and the next show call fades it in again.
 */
package com.zenvovel.android.fbreader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NavigationWindow$4 extends AnimatorListenerAdapter {
    public final NavigationWindow window;

    public NavigationWindow$4(NavigationWindow window) {
        this.window = window;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        window.currentAnimator = null;
        window.setVisibility(View.GONE);
    }
}
