package cz.obdazo.app.audiobook.data.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AudiobookRemotePositionQuestionProviderImpl_Factory implements Factory {
    /**
     * Builds a new AudiobookRemotePositionQuestionProviderImpl on every call, because the factory
     * keeps no instance.
     */
    @Override
    public final Object get() {
        return new AudiobookRemotePositionQuestionProviderImpl();
    }

    public static final class InstanceHolder {
        static {
            new AudiobookRemotePositionQuestionProviderImpl_Factory();
        }
    }
}
