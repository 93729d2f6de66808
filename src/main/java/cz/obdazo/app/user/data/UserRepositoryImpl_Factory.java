/*
 * Dagger factory that builds UserRepositoryImpl from the SharedPreferences bound under the
 * application preferences qualifier, through create, get and newInstance.
 */
package cz.obdazo.app.user.data;

import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.gardenex.kit.common.di.ApplicationSharedPreferences")
@DaggerGenerated
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private UserRepositoryImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Resolves the preferences and constructs a new repository on every call. Any single shared
    // repository must come from scoping outside this factory.
    return newInstance(preferencesProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new UserRepositoryImpl_Factory(preferencesProvider);
  }

  public static UserRepositoryImpl newInstance(SharedPreferences preferences) {
    return new UserRepositoryImpl(preferences);
  }
}
