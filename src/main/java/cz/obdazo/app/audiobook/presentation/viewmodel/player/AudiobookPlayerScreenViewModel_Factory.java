package cz.obdazo.app.audiobook.presentation.viewmodel.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AudiobookPlayerScreenViewModel. It holds no fields and takes no constructor
 * arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerScreenViewModel_Factory implements Factory<AudiobookPlayerScreenViewModel> {
  @Override
  public final AudiobookPlayerScreenViewModel get() {
    throw null;
  }
}
