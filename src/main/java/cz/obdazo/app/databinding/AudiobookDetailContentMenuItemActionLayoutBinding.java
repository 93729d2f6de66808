/*
 * Binds a layout whose only view is its TextView root. inflate inflates it unattached and
 * optionally adds it to parent. bind wraps the root without any id lookup.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.vodafone.galerie.R;

/**
 * The action view of the audiobook detail's content menu item: a clickable TextView, the
 * root itself, that leads from the track list back to the detail.
 */
public final class AudiobookDetailContentMenuItemActionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public AudiobookDetailContentMenuItemActionLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the same TextView object that bind received.
    return rootView;
  }

  @NonNull
  public static AudiobookDetailContentMenuItemActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiobookDetailContentMenuItemActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here. Attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.audiobook_detail_content_menu_item_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiobookDetailContentMenuItemActionLayoutBinding bind(@NonNull View rootView) {
    // A null root is reported by name instead of failing later. A root that is not a TextView
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AudiobookDetailContentMenuItemActionLayoutBinding((TextView) rootView);
  }
}
