package cz.obdazo.app.magazine.data.serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagazineDataMediaItemSerializerImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
