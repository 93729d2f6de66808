/*
 * Dagger factory for AudiobookMediaItemSerializerImpl, which is built around the Gson instance its
 * provider supplies at each get() call.
 */
package cz.obdazo.app.audiobook.data.serializer;

import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookMediaItemSerializerImpl_Factory implements Factory<AudiobookMediaItemSerializerImpl> {
  /**
   * Resolved on every get(), so each serializer receives whichever Gson the component binds at
   * that moment.
   */
  private final Provider<Gson> gsonProvider;

  private AudiobookMediaItemSerializerImpl_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AudiobookMediaItemSerializerImpl get() {
    return newInstance(gsonProvider.get());
  }

  public static AudiobookMediaItemSerializerImpl_Factory create(Provider<Gson> gsonProvider) {
    return new AudiobookMediaItemSerializerImpl_Factory(gsonProvider);
  }

  public static AudiobookMediaItemSerializerImpl newInstance(Gson gson) {
    return new AudiobookMediaItemSerializerImpl(gson);
  }
}
