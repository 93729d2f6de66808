/*
 * Registers AudiobookCollapsedPlayerScreenViewModel with Hilt's view model factory through two
 * nested modules: BindsModule puts the view model into a map of ViewModel providers keyed by its
 * class, and KeyModule puts the same key into a set that tells the factory this class is built by
 * Hilt.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.player;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = AudiobookCollapsedPlayerScreenViewModel.class
)
public final class AudiobookCollapsedPlayerScreenViewModel_HiltModules {
  private AudiobookCollapsedPlayerScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AudiobookCollapsedPlayerScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AudiobookCollapsedPlayerScreenViewModel vm);
  }

  /**
   * Installed in the activity-retained component so the key set is readable before any view model
   * component exists; only the key matters, not the true value.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AudiobookCollapsedPlayerScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
