package com.zenvovel.android.fbreader;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Panel that fades in and out; currentAnimator holds the running fade so a new one can end it
 * first.
 */
public class NavigationWindow extends LinearLayout {

  public Animator currentAnimator;

  public NavigationWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Consume every touch so it does not pass through the panel
    return true;
  }
}
