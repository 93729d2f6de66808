/*
 * Builds CategoriesViewModel for Dagger from a CategoriesSource provider. create stores the
 * provider, and each get call fetches a source and passes it to newInstance, which calls the
 * constructor.
 */
package cz.obdazo.app.categories;

import cz.obdazo.app.categories.data.CategoriesSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private final Provider<CategoriesSource> categoriesSourceProvider;

  private CategoriesViewModel_Factory(Provider<CategoriesSource> categoriesSourceProvider) {
    this.categoriesSourceProvider = categoriesSourceProvider;
  }

  @Override
  public CategoriesViewModel get() {
    // Makes a new provider call for each view model; whether the source is shared is up to the
    // provider's scope.
    return newInstance(categoriesSourceProvider.get());
  }

  public static CategoriesViewModel_Factory create(Provider<CategoriesSource> categoriesSourceProvider) {
    return new CategoriesViewModel_Factory(categoriesSourceProvider);
  }

  public static CategoriesViewModel newInstance(CategoriesSource categoriesSource) {
    return new CategoriesViewModel(categoriesSource);
  }
}
