package cz.obdazo.app.ebook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the sample book file storage repository declared in the BookModule companion.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BookModule_Companion_ProvideSampleBookFileStorageRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
