/*
 * Binds the toolbar layout, whose root is itself the Toolbar. inflate inflates it unattached,
 * optionally adds it to parent and calls bind, which casts the root and finds toolbarTitleGallery
 * below it. ActivityMainBinding and ActivitySinglePaneBinding also call bind on their included
 * toolbar views.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.vodafone.galerie.R;

/**
 * Pairs a Toolbar with its title TextView. Both are required; the toolbar is also the root view.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleGallery;

  public ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleGallery) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitleGallery = toolbarTitleGallery;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only layout params. The addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A root that is not a Toolbar fails here with ClassCastException, before the title lookup.
    Toolbar toolbar = (Toolbar) rootView;
    TextView toolbarTitleGallery = ViewBindings.findChildViewById(rootView, R.id.toolbarTitleGallery);
    // Without a title view, the message names toolbarTitleGallery.
    if (toolbarTitleGallery == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbarTitleGallery)));
    }
    return new ToolbarBinding(toolbar, toolbar, toolbarTitleGallery);
  }
}
