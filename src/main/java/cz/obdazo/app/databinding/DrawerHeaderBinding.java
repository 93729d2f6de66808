/*
 * Binds the drawer_header layout. inflate inflates it unattached, adds it to parent when asked and
 * calls bind. bind finds drawer_header_image and then drawer_header_title beneath the root and
 * returns a binding holding both. If either lookup returns null, the NullPointerException names
 * the id that failed.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.vodafone.galerie.R;

/**
 * The header of the navigation drawer: an account image over the app name.
 */
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerHeaderImage;

  @NonNull
  public final TextView drawerHeaderTitle;

  public DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawerHeaderImage,
      @NonNull TextView drawerHeaderTitle) {
    this.rootView = rootView;
    this.drawerHeaderImage = drawerHeaderImage;
    this.drawerHeaderTitle = drawerHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout params from parent without adding the
    // view. The manual addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception if it is missing.
    int id;
    missingId: {
      id = R.id.drawer_header_image;
      ImageView drawerHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderImage == null) {
        // Breaking out with id still equal to drawer_header_image makes the message report that
        // view.
        break missingId;
      }

      id = R.id.drawer_header_title;
      TextView drawerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderTitle == null) {
        // Here id already names drawer_header_title, so a missing title is reported as such.
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails the cast.
      return new DrawerHeaderBinding((LinearLayout) rootView, drawerHeaderImage, drawerHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
