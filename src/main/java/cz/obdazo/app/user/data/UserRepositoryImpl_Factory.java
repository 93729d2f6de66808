package cz.obdazo.app.user.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory with empty scope and qualifier metadata, so the binding is unscoped and
 * unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
