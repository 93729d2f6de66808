package cz.obdazo.app.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityFlavorBehaviorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
