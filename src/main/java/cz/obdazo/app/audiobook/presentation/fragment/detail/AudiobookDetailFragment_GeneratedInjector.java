/*
 * Hilt entry point in the fragment component through which AudiobookDetailFragment receives its
 * injected fields.
 */
package cz.obdazo.app.audiobook.presentation.fragment.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudiobookDetailFragment_GeneratedInjector {
  /**
   * Called once per fragment instance, from whichever onAttach overload runs first.
   */
  void injectAudiobookDetailFragment(AudiobookDetailFragment audiobookDetailFragment);
}
