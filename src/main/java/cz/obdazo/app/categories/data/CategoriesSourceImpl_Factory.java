package cz.obdazo.app.categories.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for CategoriesSourceImpl. It holds no fields and takes no constructor arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoriesSourceImpl_Factory implements Factory<CategoriesSourceImpl> {
  @Override
  public final CategoriesSourceImpl get() {
    throw null;
  }
}
