/*
 * Entry point in Hilt's fragment component for injecting an AudiobookTrackListFragment.
 */
package cz.obdazo.app.audiobook.presentation.fragment.track;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookTrackListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudiobookTrackListFragment_GeneratedInjector {
  /**
   * Reached from Hilt_AudiobookTrackListFragment.onAttach, at most once per fragment instance.
   */
  void injectAudiobookTrackListFragment(AudiobookTrackListFragment audiobookTrackListFragment);
}
