package cz.obdazo.app.audiobook.data.serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory. The qualifier and scope annotations carry no values here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AudiobookMediaItemSerializerImpl_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
