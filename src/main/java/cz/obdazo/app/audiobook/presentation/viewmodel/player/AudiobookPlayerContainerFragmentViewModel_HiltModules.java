package cz.obdazo.app.audiobook.presentation.viewmodel.player;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AudiobookPlayerContainerFragmentViewModel.class
)
public final class AudiobookPlayerContainerFragmentViewModel_HiltModules {
  /**
   * KeyModule and BindsModule are both empty, so as shown they add no bindings to the
   * SingletonComponent.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public abstract static class BindsModule {
  }
}
