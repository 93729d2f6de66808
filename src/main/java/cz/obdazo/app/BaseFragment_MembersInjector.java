/*
 * Dagger injector that sets a BaseFragment's userRepository and then its digiApi from two
 * providers on each injectMembers call. It is built only through create.
 */
package cz.obdazo.app;

import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigiApi> digiApiProvider;

  private BaseFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.digiApiProvider = digiApiProvider;
  }

  /**
   * get is called on both providers again each time. The static setters assign the fields
   * directly, so each can also be used on its own without a provider.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDigiApi(instance, digiApiProvider.get());
  }

  public static MembersInjector<BaseFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider) {
    return new BaseFragment_MembersInjector(userRepositoryProvider, digiApiProvider);
  }

  @InjectedFieldSignature("cz.obdazo.app.BaseFragment.userRepository")
  public static void injectUserRepository(BaseFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("cz.obdazo.app.BaseFragment.digiApi")
  public static void injectDigiApi(BaseFragment instance, DigiApi digiApi) {
    instance.digiApi = digiApi;
  }
}
