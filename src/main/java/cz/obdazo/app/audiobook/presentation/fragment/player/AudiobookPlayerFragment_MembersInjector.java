/*
 * Injects the single media controller provider field of an AudiobookPlayerFragment. create stores
 * a provider, and injectMembers pulls one value from it per call and writes it through the static
 * setter.
 */
package cz.obdazo.app.audiobook.presentation.fragment.player;

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerFragment_MembersInjector implements MembersInjector<AudiobookPlayerFragment> {
  /**
   * The doubled name comes from the field type ending in Provider; this is the Dagger provider
   * that yields it.
   */
  private final Provider<AudiobookPlayerMediaControllerProvider> mediaControllerProviderProvider;

  private AudiobookPlayerFragment_MembersInjector(Provider<AudiobookPlayerMediaControllerProvider> mediaControllerProviderProvider) {
    this.mediaControllerProviderProvider = mediaControllerProviderProvider;
  }

  @Override
  public void injectMembers(AudiobookPlayerFragment instance) {
    // One get call per injection; the fragment keeps whatever object it returns.
    injectMediaControllerProvider(instance, mediaControllerProviderProvider.get());
  }

  public static MembersInjector<AudiobookPlayerFragment> create(Provider<AudiobookPlayerMediaControllerProvider> mediaControllerProviderProvider) {
    return new AudiobookPlayerFragment_MembersInjector(mediaControllerProviderProvider);
  }

  /**
   * Writes the field directly, so the field must not be private or final in
   * AudiobookPlayerFragment.
   */
  @InjectedFieldSignature("cz.obdazo.app.audiobook.presentation.fragment.player.AudiobookPlayerFragment.mediaControllerProvider")
  public static void injectMediaControllerProvider(AudiobookPlayerFragment instance, AudiobookPlayerMediaControllerProvider mediaControllerProvider) {
    instance.mediaControllerProvider = mediaControllerProvider;
  }
}
