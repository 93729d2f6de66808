package cz.obdazo.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the branding provider declared in the FragmentModule companion.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FragmentModule_Companion_ProvideBrandingProviderFactory implements Factory {
    @Override
    public final Object get() {
        // Reading the Companion static field makes sure FragmentModule is initialized before the
        // provider is built.
        FragmentModule.Companion.getClass();
        // Every call returns a new provider object, and nothing is cached here.
        return new FragmentModule$Companion$provideBrandingProvider$1();
    }

    public static final class InstanceHolder {
        static {
            new FragmentModule_Companion_ProvideBrandingProviderFactory();
        }
    }
}
