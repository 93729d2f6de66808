package cz.obdazo.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the DigiApi binding declared in the ApplicationModule companion.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_Companion_ProvideDigiApiFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
