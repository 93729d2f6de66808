/*
 * Registers DownloadedFragmentViewModel with Hilt's view-model lookup in two halves. BindsModule,
 * installed in the ViewModelComponent, adds the view model itself to the map keyed by its class.
 * KeyModule, installed in the ActivityRetainedComponent, adds only the class key with a true
 * marker, so the set of Hilt-built view-model classes is available at the activity-retained level.
 */
package cz.obdazo.app.downloaded;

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
    topLevelClass = DownloadedFragmentViewModel.class
)
public final class DownloadedFragmentViewModel_HiltModules {
  private DownloadedFragmentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DownloadedFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DownloadedFragmentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DownloadedFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
