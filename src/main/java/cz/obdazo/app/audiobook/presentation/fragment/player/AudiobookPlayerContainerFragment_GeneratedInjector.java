/*
 * Hilt entry point, installed in the fragment component, that injects an
 * AudiobookPlayerContainerFragment.
 */
package cz.obdazo.app.audiobook.presentation.fragment.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookPlayerContainerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudiobookPlayerContainerFragment_GeneratedInjector {
  /**
   * Invoked by Hilt_AudiobookPlayerContainerFragment on its first onAttach, with the fragment cast
   * from the base class.
   */
  void injectAudiobookPlayerContainerFragment(AudiobookPlayerContainerFragment audiobookPlayerContainerFragment);
}
