/*
 * Binds the floating text-to-speech control button layout: one image view and two further views
 * found by ID under a root view. inflate adds the layout's views into the given parent and then
 * binds against that parent, so the parent itself becomes the binding root. bind looks up each
 * required child in turn and fails with a NullPointerException that names the first ID it could
 * not find.
 */
package com.zenvovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.vodafone.galerie.R;

public final class LayoutFloatingTtsControlButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView floatingTtsControlButtonInner;

  @NonNull
  public final View floatingTtsControlButtonOutlineAnimation1;

  @NonNull
  public final View floatingTtsControlButtonOutlineAnimation2;

  public LayoutFloatingTtsControlButtonBinding(@NonNull View rootView,
      @NonNull ImageView floatingTtsControlButtonInner,
      @NonNull View floatingTtsControlButtonOutlineAnimation1,
      @NonNull View floatingTtsControlButtonOutlineAnimation2) {
    this.rootView = rootView;
    this.floatingTtsControlButtonInner = floatingTtsControlButtonInner;
    this.floatingTtsControlButtonOutlineAnimation1 = floatingTtsControlButtonOutlineAnimation1;
    this.floatingTtsControlButtonOutlineAnimation2 = floatingTtsControlButtonOutlineAnimation2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag, so its views always go into the given parent, which becomes
   * the root.
   */
  @NonNull
  public static LayoutFloatingTtsControlButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent is
    // passed to bind.
    inflater.inflate(R.layout.layout_floating_tts_control_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFloatingTtsControlButtonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it still holds the ID that was
    // not found and the error message below can name it.
    int id = R.id.floating_tts_control_button_inner;
    ImageView floatingTtsControlButtonInner = ViewBindings.findChildViewById(rootView, id);
    // Each later lookup runs only if the previous one found a view.
    if (floatingTtsControlButtonInner != null) {
      id = R.id.floating_tts_control_button_outline_animation_1;
      View floatingTtsControlButtonOutlineAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (floatingTtsControlButtonOutlineAnimation1 != null) {
        id = R.id.floating_tts_control_button_outline_animation_2;
        View floatingTtsControlButtonOutlineAnimation2 = ViewBindings.findChildViewById(rootView, id);
        if (floatingTtsControlButtonOutlineAnimation2 != null) {
          return new LayoutFloatingTtsControlButtonBinding(rootView, floatingTtsControlButtonInner,
              floatingTtsControlButtonOutlineAnimation1, floatingTtsControlButtonOutlineAnimation2);
        }
      }
    }
    // Turns the missing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
