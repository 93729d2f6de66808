package cz.obdazo.app.audiobook.presentation.viewmodel.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AudiobookPlayerContainerFragmentViewModel. It holds no fields and takes no
 * constructor arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerContainerFragmentViewModel_Factory implements Factory<AudiobookPlayerContainerFragmentViewModel> {
  @Override
  public final AudiobookPlayerContainerFragmentViewModel get() {
    throw null;
  }
}
