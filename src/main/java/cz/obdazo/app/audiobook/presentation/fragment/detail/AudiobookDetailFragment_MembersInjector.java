package cz.obdazo.app.audiobook.presentation.fragment.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers assigns nothing, so applying it leaves an AudiobookDetailFragment exactly as it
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
public final class AudiobookDetailFragment_MembersInjector implements MembersInjector<AudiobookDetailFragment> {
  @Override
  public void injectMembers(AudiobookDetailFragment instance) {
  }
}
