package cz.obdazo.app.ebook.data.serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that supplies BookMediaItemSerializerImpl instances to the dependency graph.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BookMediaItemSerializerImpl_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
