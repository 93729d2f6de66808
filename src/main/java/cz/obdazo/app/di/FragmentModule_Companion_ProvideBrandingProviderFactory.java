/*
 * Supplies the fragment-level BrandingProvider by delegating to
 * FragmentModule.Companion.provideBrandingProvider, which takes no dependencies;
 * checkNotNullFromProvides rejects a null result.
 */
package cz.obdazo.app.di;

import com.gardenex.kit.common.presentation.provider.BrandingProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentModule_Companion_ProvideBrandingProviderFactory implements Factory<BrandingProvider> {
  @Override
  public BrandingProvider get() {
    return provideBrandingProvider();
  }

  /**
   * With no providers to hold, the factory is stateless, so create() hands out one shared instance
   * that the holder class builds lazily on first access.
   */
  public static FragmentModule_Companion_ProvideBrandingProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrandingProvider provideBrandingProvider() {
    return Preconditions.checkNotNullFromProvides(FragmentModule.Companion.provideBrandingProvider());
  }

  private static final class InstanceHolder {
    static final FragmentModule_Companion_ProvideBrandingProviderFactory INSTANCE = new FragmentModule_Companion_ProvideBrandingProviderFactory();
  }
}
