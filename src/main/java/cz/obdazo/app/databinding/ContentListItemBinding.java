/*
 * View binding for the content list row layout: inflate builds the view tree, then bind looks up
 * the four required children by ID once and keeps them in final fields, so callers need no
 * repeated lookups.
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
 * One row of a content list: the cover image with its downloaded badge, the title and the
 * subtitle (authors or narrators).
 */
public final class ContentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadedBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ContentListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView downloadedBadge,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.downloadedBadge = downloadedBadge;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off even when attaching, so the parent still supplies layout params
    // while the view is added by hand below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.content_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListItemBinding bind(@NonNull View rootView) {
    // id always holds the child currently being looked up, so after a failed lookup it names
    // exactly the missing view; the checks run badge, image, subtitle, title, and only the first
    // missing one is reported.
    int id = R.id.downloaded_badge;
    ImageView downloadedBadge = ViewBindings.findChildViewById(rootView, id);
    if (downloadedBadge != null) {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          id = R.id.title;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ContentListItemBinding((LinearLayout) rootView, downloadedBadge, image,
                subtitle, title);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
