/*
 * Fills the injected fields of a MagazineDetailFragment from three providers. On every call,
 * injectMembers takes one value from each provider. It sets the user repository and the API
 * through BaseFragment's injector, then the magazine repository through injectMagazineRepository
 * in this class. The constructor is private, so create is the way to build one.
 */
package cz.obdazo.app.magazine.presentation;

import cz.obdazo.app.BaseFragment_MembersInjector;
import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.magazine.domain.repository.MagazineRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MagazineDetailFragment_MembersInjector implements MembersInjector<MagazineDetailFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigiApi> digiApiProvider;

  private final Provider<MagazineRepository> magazineRepositoryProvider;

  private MagazineDetailFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<MagazineRepository> magazineRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.digiApiProvider = digiApiProvider;
    this.magazineRepositoryProvider = magazineRepositoryProvider;
  }

  @Override
  public void injectMembers(MagazineDetailFragment instance) {
    // Fields handled by BaseFragment's injector are set before the fragment's own field.
    BaseFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDigiApi(instance, digiApiProvider.get());
    injectMagazineRepository(instance, magazineRepositoryProvider.get());
  }

  public static MembersInjector<MagazineDetailFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<MagazineRepository> magazineRepositoryProvider) {
    return new MagazineDetailFragment_MembersInjector(userRepositoryProvider, digiApiProvider, magazineRepositoryProvider);
  }

  @InjectedFieldSignature("cz.obdazo.app.magazine.presentation.MagazineDetailFragment.magazineRepository")
  public static void injectMagazineRepository(MagazineDetailFragment instance, MagazineRepository magazineRepository) {
    instance.magazineRepository = magazineRepository;
  }
}
