/*
 * Builds the application's DigiApi for the dependency graph. It pulls a Context, a Downloader, a
 * UserRepository and an HttpClientDataProvider from their providers and hands them to
 * ApplicationModule.Companion.provideDigiApi. The component calls create() once with the four
 * providers, then calls get() whenever a DigiApi is needed. provideDigiApi is also exposed
 * statically, so generated code can call it with arguments it has already resolved.
 */
package cz.obdazo.app.di;

import android.content.Context;
import com.gardenex.kit.common.domain.Downloader;
import com.gardenex.kit.common.domain.network.HttpClientDataProvider;
import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope and ApplicationContext qualifier are recorded only as metadata. This class
 * holds no instance, so each get() builds a new DigiApi, and any reuse has to come from whatever
 * wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_Companion_ProvideDigiApiFactory implements Factory<DigiApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Downloader> downloaderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HttpClientDataProvider> httpClientDataProviderProvider;

  private ApplicationModule_Companion_ProvideDigiApiFactory(
      Provider<Context> contextProvider,
      Provider<Downloader> downloaderProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HttpClientDataProvider> httpClientDataProviderProvider) {
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.httpClientDataProviderProvider = httpClientDataProviderProvider;
  }

  @Override
  public DigiApi get() {
    return provideDigiApi(contextProvider.get(), downloaderProvider.get(), userRepositoryProvider.get(), httpClientDataProviderProvider.get());
  }

  public static ApplicationModule_Companion_ProvideDigiApiFactory create(
      Provider<Context> contextProvider,
      Provider<Downloader> downloaderProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HttpClientDataProvider> httpClientDataProviderProvider) {
    return new ApplicationModule_Companion_ProvideDigiApiFactory(contextProvider, downloaderProvider, userRepositoryProvider, httpClientDataProviderProvider);
  }

  public static DigiApi provideDigiApi(
      Context context,
      Downloader downloader,
      UserRepository userRepository,
      HttpClientDataProvider httpClientDataProvider) {
    // If the module method returns null, checkNotNullFromProvides throws instead of letting null
    // into the graph.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideDigiApi(context, downloader, userRepository, httpClientDataProvider));
  }
}
