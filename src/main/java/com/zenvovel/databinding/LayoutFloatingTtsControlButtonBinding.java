package com.zenvovel.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and three child views of the layout_floating_tts_control_button layout. All four
 * are non-null and fixed at construction.
 */
public final class LayoutFloatingTtsControlButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  public LayoutFloatingTtsControlButtonBinding(@NonNull View rootView,
      @NonNull ImageView iconView, @NonNull View leftView, @NonNull View rightView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
