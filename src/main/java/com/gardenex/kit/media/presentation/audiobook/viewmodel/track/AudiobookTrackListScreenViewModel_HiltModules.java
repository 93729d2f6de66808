/*
 * Makes AudiobookTrackListScreenViewModel creatable by Hilt's view model factory: BindsModule maps
 * the class key to a provider of the view model inside the view model component, and KeyModule
 * lists the same key so the factory knows to ask Hilt for it.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.track;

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
    topLevelClass = AudiobookTrackListScreenViewModel.class
)
public final class AudiobookTrackListScreenViewModel_HiltModules {
  private AudiobookTrackListScreenViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AudiobookTrackListScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AudiobookTrackListScreenViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is a marker; the factory checks only whether the class key is present in this
     * set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AudiobookTrackListScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
