/*
 * Fragment-component entry point used to inject an AudiobookPlayerFragment.
 */
package cz.obdazo.app.audiobook.presentation.fragment.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookPlayerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudiobookPlayerFragment_GeneratedInjector {
  /**
   * Hilt_AudiobookPlayerFragment calls this once per instance, guarded by its injected flag.
   */
  void injectAudiobookPlayerFragment(AudiobookPlayerFragment audiobookPlayerFragment);
}
