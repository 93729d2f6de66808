/*
 * Declares an entry point installed in Hilt's FragmentComponent with one method that injects
 * AudiobookCollapsedPlayerFragment. Hilt_AudiobookCollapsedPlayerFragment casts its component to
 * this type and calls that method from onAttach.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookCollapsedPlayerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudiobookCollapsedPlayerFragment_GeneratedInjector {
  void injectAudiobookCollapsedPlayerFragment(AudiobookCollapsedPlayerFragment audiobookCollapsedPlayerFragment);
}
