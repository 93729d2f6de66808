/*
 * Dagger factory that builds the cache item DAO from the application Context through
 * SharedModule.Companion.provideCacheDatabaseItemDao, and rejects a null result. The Singleton
 * scope metadata tells the component to keep one instance, but this factory caches nothing itself,
 * so each get calls the module again.
 */
package com.gardenex.kit.media.di;

import android.content.Context;
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory implements Factory<CacheItemDao> {
  private final Provider<Context> contextProvider;

  private SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheItemDao get() {
    // The Context is taken from its provider on every call. A null DAO makes
    // checkNotNullFromProvides throw NullPointerException.
    return provideCacheDatabaseItemDao(contextProvider.get());
  }

  public static SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory create(Provider<Context> contextProvider) {
    return new SharedModule_Companion_ProvideCacheDatabaseItemDaoFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold the Context.
   */
  public static CacheItemDao provideCacheDatabaseItemDao(Context context) {
    return Preconditions.checkNotNullFromProvides(SharedModule.Companion.provideCacheDatabaseItemDao(context));
  }
}
