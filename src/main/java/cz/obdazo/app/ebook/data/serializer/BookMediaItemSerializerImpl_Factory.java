/*
 * Creates BookMediaItemSerializerImpl around a Gson instance from the graph. create() stores the
 * Gson provider, and each get() resolves it and builds a new serializer through newInstance.
 */
package cz.obdazo.app.ebook.data.serializer;

import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookMediaItemSerializerImpl_Factory implements Factory<BookMediaItemSerializerImpl> {
  private final Provider<Gson> gsonProvider;

  private BookMediaItemSerializerImpl_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BookMediaItemSerializerImpl get() {
    return newInstance(gsonProvider.get());
  }

  public static BookMediaItemSerializerImpl_Factory create(Provider<Gson> gsonProvider) {
    return new BookMediaItemSerializerImpl_Factory(gsonProvider);
  }

  /**
   * Lets callers that already hold a Gson skip the provider; the instance goes straight to the
   * constructor.
   */
  public static BookMediaItemSerializerImpl newInstance(Gson gson) {
    return new BookMediaItemSerializerImpl(gson);
  }
}
