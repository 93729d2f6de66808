/*
 * Binds the cast button layout: inflate inflates it detached, adds it to the parent only when
 * asked, then calls bind, which finds the MediaRouteButton child by id and wraps it with the root.
 * If the child is missing, bind throws a NullPointerException naming its resource.
 */
package com.gardenex.audiobooks.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.vodafone.galerie.R;

/**
 * The cast button of the audiobook player: a MediaRouteButton in a FrameLayout.
 */
public final class LayoutAudiobookPlayerCastButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediaRouteButton audiobookPlayerMediaRouteButton;

  public LayoutAudiobookPlayerCastButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MediaRouteButton audiobookPlayerMediaRouteButton) {
    this.rootView = rootView;
    this.audiobookPlayerMediaRouteButton = audiobookPlayerMediaRouteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudiobookPlayerCastButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudiobookPlayerCastButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the parent's layout params while returning
    // the root rather than the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_audiobook_player_cast_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudiobookPlayerCastButtonBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception if it is missing.
    int id;
    // A failed lookup breaks out with id still set, so the lines after the block can name the
    // missing view.
    missingId: {
      id = R.id.audiobookPlayerMediaRouteButton;
      MediaRouteButton audiobookPlayerMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (audiobookPlayerMediaRouteButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException.
      return new LayoutAudiobookPlayerCastButtonBinding((FrameLayout) rootView,
          audiobookPlayerMediaRouteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
