/*
 * Builds MagazineDataMediaItemSerializerImpl objects for Dagger, and the only input they need is a
 * Gson. create wraps a Gson provider in a factory. Each get call takes one Gson from that provider
 * and passes it to newInstance, which calls the constructor directly.
 */
package cz.obdazo.app.magazine.data.serializer;

import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagazineDataMediaItemSerializerImpl_Factory implements Factory<MagazineDataMediaItemSerializerImpl> {
  private final Provider<Gson> gsonProvider;

  private MagazineDataMediaItemSerializerImpl_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MagazineDataMediaItemSerializerImpl get() {
    // Every call builds a new serializer, so whether Gson objects are shared is decided by the
    // provider alone.
    return newInstance(gsonProvider.get());
  }

  public static MagazineDataMediaItemSerializerImpl_Factory create(Provider<Gson> gsonProvider) {
    return new MagazineDataMediaItemSerializerImpl_Factory(gsonProvider);
  }

  public static MagazineDataMediaItemSerializerImpl newInstance(Gson gson) {
    return new MagazineDataMediaItemSerializerImpl(gson);
  }
}
