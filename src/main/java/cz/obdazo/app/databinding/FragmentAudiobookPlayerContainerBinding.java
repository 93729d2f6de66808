package cz.obdazo.app.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds final, required references to the player container views. The player and the playlist each
 * get their own FragmentContainerView, so each can host a separate fragment.
 */
public final class FragmentAudiobookPlayerContainerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView playerFragmentContainer;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final FragmentContainerView playlistFragmentContainer;

  public FragmentAudiobookPlayerContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout controlsRow, @NonNull FragmentContainerView playerFragmentContainer,
      @NonNull ViewPager viewPager, @NonNull ImageButton previousButton,
      @NonNull ImageButton nextButton,
      @NonNull FragmentContainerView playlistFragmentContainer) {
    this.rootView = rootView;
    this.playerFragmentContainer = playerFragmentContainer;
    this.viewPager = viewPager;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.playlistFragmentContainer = playlistFragmentContainer;
  }
}
