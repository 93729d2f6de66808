package cz.obdazo.app.audiobook.presentation.fragment.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers assigns nothing, so applying it leaves an AudiobookPlayerFragment exactly as it
 * was.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudiobookPlayerFragment_MembersInjector implements MembersInjector<AudiobookPlayerFragment> {
  @Override
  public void injectMembers(AudiobookPlayerFragment instance) {
  }
}
