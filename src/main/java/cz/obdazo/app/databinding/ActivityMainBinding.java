package cz.obdazo.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * toolbarBinding is a nested binding, so the toolbar and its title are reached through it. This
 * class stores no root reference.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ToolbarBinding toolbarBinding) {
    this.bottomNavigation = bottomNavigation;
    this.toolbarBinding = toolbarBinding;
  }
}
