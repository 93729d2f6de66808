/*
 * Builds CategoriesSourceImpl for Dagger from two providers, SharedPreferences and DigiApi. create
 * stores both. Each get call fetches one of each, preferences first, and passes them to
 * newInstance, which calls the constructor. The qualifier metadata names
 * ApplicationSharedPreferences, the qualifier on the preferences this class asks for.
 */
package cz.obdazo.app.categories.data;

import android.content.SharedPreferences;
import cz.obdazo.app.data.DigiApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.gardenex.kit.common.di.ApplicationSharedPreferences")
@DaggerGenerated
public final class CategoriesSourceImpl_Factory implements Factory<CategoriesSourceImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DigiApi> digiApiProvider;

  private CategoriesSourceImpl_Factory(Provider<SharedPreferences> preferencesProvider, Provider<DigiApi> digiApiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.digiApiProvider = digiApiProvider;
  }

  @Override
  public CategoriesSourceImpl get() {
    // Nothing is cached here: every get call builds a new CategoriesSourceImpl.
    return newInstance(preferencesProvider.get(), digiApiProvider.get());
  }

  public static CategoriesSourceImpl_Factory create(Provider<SharedPreferences> preferencesProvider, Provider<DigiApi> digiApiProvider) {
    return new CategoriesSourceImpl_Factory(preferencesProvider, digiApiProvider);
  }

  public static CategoriesSourceImpl newInstance(SharedPreferences preferences, DigiApi digiApi) {
    return new CategoriesSourceImpl(preferences, digiApi);
  }
}
