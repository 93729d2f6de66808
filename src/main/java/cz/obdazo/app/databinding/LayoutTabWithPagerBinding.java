/*
 * Binds layout_tab_with_pager, a LinearLayout root with a ViewPager2 and a TabLayout. The
 * three-argument inflate inflates the layout unattached, optionally adds the root to parent and
 * calls bind. The two-argument inflate does the same lookups inline and never attaches. Both throw
 * a NullPointerException naming the first missing id, with pager checked before tabs.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import cz.vodafone.galerie.R;

public final class LayoutTabWithPagerBinding implements ViewBinding {
  /**
   * Public, so the root can be read directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  public LayoutTabWithPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabWithPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabWithPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent gives only layout params. The addView below needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_with_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabWithPagerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the throw after the nested ifs names the lookup that
    // returned null.
    int id = R.id.pager;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager != null) {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs != null) {
        return new LayoutTabWithPagerBinding((LinearLayout) rootView, pager, tabs);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutTabWithPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Unlike the three-argument overload, this one never adds the root to parent; parent serves
    // only for layout params.
    View view = inflater.inflate(R.layout.layout_tab_with_pager, parent, false);
    int missingId = R.id.pager;
    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
    if (pager != null) {
      missingId = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
      if (tabs != null) {
        return new LayoutTabWithPagerBinding((LinearLayout) view, pager, tabs);
      }
    }
    // For example, a layout with a pager but no tabs reaches here with missingId equal to
    // R.id.tabs.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
