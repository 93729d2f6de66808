package com.gardenex.kit.media.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the cache item DAO binding. No scope or qualifier is recorded.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        throw null;
    }
}
