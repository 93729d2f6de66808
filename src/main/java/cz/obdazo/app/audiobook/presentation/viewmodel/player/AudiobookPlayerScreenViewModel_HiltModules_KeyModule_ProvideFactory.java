package cz.obdazo.app.audiobook.presentation.viewmodel.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public final Boolean get() {
    // This always returns TRUE. The Boolean marks the key; no other value is ever produced.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    /**
     * The holder idiom builds INSTANCE lazily, and class initialisation makes that build
     * thread-safe.
     */
    private static final AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
