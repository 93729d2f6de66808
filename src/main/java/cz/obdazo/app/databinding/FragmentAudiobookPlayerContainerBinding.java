/*
 * Binds the fragment_audiobook_player_container layout. Its CoordinatorLayout root holds a bottom
 * sheet container, two fragment containers (player and track list), a ViewPager for the collapsed
 * player and two buttons of the expanded player. inflate inflates the layout unattached,
 * optionally adds the root to parent and calls bind. bind looks the six views up in a fixed order
 * and throws a NullPointerException naming the first one missing.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cz.vodafone.galerie.R;

public final class FragmentAudiobookPlayerContainerBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the way to reach the root view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout audiobookPlayerBottomSheetContainer;

  @NonNull
  public final FragmentContainerView audiobookPlayerFragmentContainer;

  @NonNull
  public final ViewPager collapsedPlayerViewPager;

  @NonNull
  public final ImageButton expandedPlayerCollapseButton;

  @NonNull
  public final ImageButton expandedPlayerTrackListButton;

  @NonNull
  public final FragmentContainerView trackListFragmentContainer;

  public FragmentAudiobookPlayerContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout audiobookPlayerBottomSheetContainer,
      @NonNull FragmentContainerView audiobookPlayerFragmentContainer,
      @NonNull ViewPager collapsedPlayerViewPager, @NonNull ImageButton expandedPlayerCollapseButton,
      @NonNull ImageButton expandedPlayerTrackListButton,
      @NonNull FragmentContainerView trackListFragmentContainer) {
    this.rootView = rootView;
    this.audiobookPlayerBottomSheetContainer = audiobookPlayerBottomSheetContainer;
    this.audiobookPlayerFragmentContainer = audiobookPlayerFragmentContainer;
    this.collapsedPlayerViewPager = collapsedPlayerViewPager;
    this.expandedPlayerCollapseButton = expandedPlayerCollapseButton;
    this.expandedPlayerTrackListButton = expandedPlayerTrackListButton;
    this.trackListFragmentContainer = trackListFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiobookPlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiobookPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows parent for layout params. Adding
    // happens by hand, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_audiobook_player_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiobookPlayerContainerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it still holds the id that
    // failed. The nested ifs fall through to the throw on the first null.
    int id = R.id.audiobookPlayerBottomSheetContainer;
    // findChildViewById searches below the root, so the root's own id never matches.
    LinearLayout audiobookPlayerBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
    if (audiobookPlayerBottomSheetContainer != null) {
      id = R.id.audiobookPlayerFragmentContainer;
      FragmentContainerView audiobookPlayerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (audiobookPlayerFragmentContainer != null) {
        id = R.id.collapsedPlayerViewPager;
        ViewPager collapsedPlayerViewPager = ViewBindings.findChildViewById(rootView, id);
        if (collapsedPlayerViewPager != null) {
          id = R.id.expandedPlayerCollapseButton;
          ImageButton expandedPlayerCollapseButton = ViewBindings.findChildViewById(rootView, id);
          if (expandedPlayerCollapseButton != null) {
            id = R.id.expandedPlayerTrackListButton;
            ImageButton expandedPlayerTrackListButton = ViewBindings.findChildViewById(rootView, id);
            if (expandedPlayerTrackListButton != null) {
              id = R.id.trackListFragmentContainer;
              FragmentContainerView trackListFragmentContainer = ViewBindings.findChildViewById(rootView, id);
              if (trackListFragmentContainer != null) {
                // All six lookups have succeeded here. The cast needs the root to be a
                // CoordinatorLayout.
                return new FragmentAudiobookPlayerContainerBinding((CoordinatorLayout) rootView,
                    audiobookPlayerBottomSheetContainer, audiobookPlayerFragmentContainer,
                    collapsedPlayerViewPager, expandedPlayerCollapseButton,
                    expandedPlayerTrackListButton, trackListFragmentContainer);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
