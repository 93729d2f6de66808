package cz.obdazo.app.ebook.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that supplies BookRepositoryImpl instances to the dependency graph.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BookRepositoryImpl_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
