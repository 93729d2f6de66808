package cz.obdazo.app.ebook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the open sample book use case declared in the BookModule companion.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BookModule_Companion_ProvideOpenSampleBookUseCaseFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
