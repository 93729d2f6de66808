package cz.obdazo.app.categories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for CategoriesViewModel. It holds no fields and takes no constructor arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  @Override
  public final CategoriesViewModel get() {
    throw null;
  }
}
