/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean for the screen view model's key-set
 * entry; get and provide forward to it, so the answer is always true.
 */
package cz.obdazo.app.audiobook.presentation.viewmodel.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory has no fields, so the one instance from the holder serves every caller.
   */
  public static AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AudiobookPlayerScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
