/*
 * Supplies the true marker for DownloadedFragmentViewModel's key-set entry by calling
 * KeyModule.provide(). The factory has no dependencies, so create() returns one lazily built
 * shared instance.
 */
package cz.obdazo.app.downloaded;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DownloadedFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // get() boxes the primitive boolean from provide() into a Boolean, as the Factory<Boolean>
    // type requires.
    return provide();
  }

  public static DownloadedFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DownloadedFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DownloadedFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadedFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
