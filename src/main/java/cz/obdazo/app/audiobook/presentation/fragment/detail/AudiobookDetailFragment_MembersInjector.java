/*
 * Fills the injected fields of an AudiobookDetailFragment from six providers stored at
 * construction. create builds the injector. injectMembers first hands the user repository and API
 * client to BaseFragment_MembersInjector for the fields declared higher up, then sets the four
 * audiobook use-case fields through this class's static inject methods. Those methods assign the
 * fragment's fields directly, so the fields must stay reachable from this package and cannot be
 * final.
 */
package cz.obdazo.app.audiobook.presentation.fragment.detail;

import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase;
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase;
import com.gardenex.kit.media.domain.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCase;
import cz.obdazo.app.BaseFragment_MembersInjector;
import cz.obdazo.app.audiobook.domain.PlayAudiobookUseCase;
import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookDetailFragment_MembersInjector implements MembersInjector<AudiobookDetailFragment> {
  /**
   * This provider and digiApiProvider feed BaseFragment_MembersInjector, not a static method of
   * this class.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigiApi> digiApiProvider;

  /**
   * This provider and the three below it feed the fields declared on AudiobookDetailFragment
   * itself.
   */
  private final Provider<PlayAudiobookUseCase> playAudiobookUseCaseProvider;

  private final Provider<DeleteAudiobookMediaItemUseCase> deleteAudiobookUseCaseProvider;

  private final Provider<AudiobookMediaItemDownloadStatesFlowUseCase> audiobookDownloadStatesFlowUseCaseProvider;

  private final Provider<IsAnyAudiobookTrackMediaItemDownloadedUseCase> isAnyAudiobookTrackDownloadedUseCaseProvider;

  /**
   * Private, so create is the only way to obtain an instance; it only stores the providers and
   * calls none of them.
   */
  private AudiobookDetailFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<PlayAudiobookUseCase> playAudiobookUseCaseProvider,
      Provider<DeleteAudiobookMediaItemUseCase> deleteAudiobookUseCaseProvider,
      Provider<AudiobookMediaItemDownloadStatesFlowUseCase> audiobookDownloadStatesFlowUseCaseProvider,
      Provider<IsAnyAudiobookTrackMediaItemDownloadedUseCase> isAnyAudiobookTrackDownloadedUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.digiApiProvider = digiApiProvider;
    this.playAudiobookUseCaseProvider = playAudiobookUseCaseProvider;
    this.deleteAudiobookUseCaseProvider = deleteAudiobookUseCaseProvider;
    this.audiobookDownloadStatesFlowUseCaseProvider = audiobookDownloadStatesFlowUseCaseProvider;
    this.isAnyAudiobookTrackDownloadedUseCaseProvider = isAnyAudiobookTrackDownloadedUseCaseProvider;
  }

  @Override
  public void injectMembers(AudiobookDetailFragment instance) {
    BaseFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDigiApi(instance, digiApiProvider.get());
    injectPlayAudiobookUseCase(instance, playAudiobookUseCaseProvider.get());
    injectDeleteAudiobookUseCase(instance, deleteAudiobookUseCaseProvider.get());
    injectAudiobookDownloadStatesFlowUseCase(instance, audiobookDownloadStatesFlowUseCaseProvider.get());
    injectIsAnyAudiobookTrackDownloadedUseCase(instance, isAnyAudiobookTrackDownloadedUseCaseProvider.get());
  }

  /**
   * Factory used by the component; the providers are resolved only later, when injectMembers runs,
   * not here.
   */
  public static MembersInjector<AudiobookDetailFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<PlayAudiobookUseCase> playAudiobookUseCaseProvider,
      Provider<DeleteAudiobookMediaItemUseCase> deleteAudiobookUseCaseProvider,
      Provider<AudiobookMediaItemDownloadStatesFlowUseCase> audiobookDownloadStatesFlowUseCaseProvider,
      Provider<IsAnyAudiobookTrackMediaItemDownloadedUseCase> isAnyAudiobookTrackDownloadedUseCaseProvider) {
    return new AudiobookDetailFragment_MembersInjector(userRepositoryProvider, digiApiProvider, playAudiobookUseCaseProvider, deleteAudiobookUseCaseProvider, audiobookDownloadStatesFlowUseCaseProvider, isAnyAudiobookTrackDownloadedUseCaseProvider);
  }

  /**
   * Public and static, so a caller can set this single field without running the whole
   * injectMembers sequence; the annotation names the field it writes.
   */
  @InjectedFieldSignature("cz.obdazo.app.audiobook.presentation.fragment.detail.AudiobookDetailFragment.playAudiobookUseCase")
  public static void injectPlayAudiobookUseCase(AudiobookDetailFragment instance, PlayAudiobookUseCase playAudiobookUseCase) {
    instance.playAudiobookUseCase = playAudiobookUseCase;
  }

  /**
   * Plain assignment with no null check, so a null use case leaves the field null.
   */
  @InjectedFieldSignature("cz.obdazo.app.audiobook.presentation.fragment.detail.AudiobookDetailFragment.deleteAudiobookUseCase")
  public static void injectDeleteAudiobookUseCase(AudiobookDetailFragment instance, DeleteAudiobookMediaItemUseCase deleteAudiobookUseCase) {
    instance.deleteAudiobookUseCase = deleteAudiobookUseCase;
  }

  /**
   * Overwrites any value the field already holds, so running injection twice replaces all four use
   * cases.
   */
  @InjectedFieldSignature("cz.obdazo.app.audiobook.presentation.fragment.detail.AudiobookDetailFragment.audiobookDownloadStatesFlowUseCase")
  public static void injectAudiobookDownloadStatesFlowUseCase(AudiobookDetailFragment instance, AudiobookMediaItemDownloadStatesFlowUseCase audiobookDownloadStatesFlowUseCase) {
    instance.audiobookDownloadStatesFlowUseCase = audiobookDownloadStatesFlowUseCase;
  }

  /**
   * Sets the field that injectMembers assigns last; like the others, it holds whatever the
   * provider returned, unchecked.
   */
  @InjectedFieldSignature("cz.obdazo.app.audiobook.presentation.fragment.detail.AudiobookDetailFragment.isAnyAudiobookTrackDownloadedUseCase")
  public static void injectIsAnyAudiobookTrackDownloadedUseCase(AudiobookDetailFragment instance, IsAnyAudiobookTrackMediaItemDownloadedUseCase isAnyAudiobookTrackDownloadedUseCase) {
    instance.isAnyAudiobookTrackDownloadedUseCase = isAnyAudiobookTrackDownloadedUseCase;
  }
}
