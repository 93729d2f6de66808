/*
 * Binds the activity_main layout. inflate inflates the layout and passes its root to bind. bind
 * finds the bottom navigation view and the toolbar container by id and wraps the container in a
 * ToolbarBinding. A missing view ends in a NullPointerException that names its resource id.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cz.vodafone.galerie.R;

/**
 * toolbarContainer is a nested binding, so the toolbar and its title are reached through it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from parent. Attaching is
    // done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so if a lookup returns null, the message below names
    // that id.
    int id = R.id.bottomNavigationView;
    BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
    if (bottomNavigationView != null) {
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer != null) {
        // The container view must itself be a Toolbar, since ToolbarBinding.bind casts it.
        ToolbarBinding toolbarContainerBinding = ToolbarBinding.bind(toolbarContainer);
        return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView,
            toolbarContainerBinding);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
