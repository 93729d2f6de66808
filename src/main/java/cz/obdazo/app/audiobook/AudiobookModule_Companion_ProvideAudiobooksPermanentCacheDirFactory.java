/*
 * Dagger factory that yields the audiobook permanent cache directory by passing the Context from
 * its provider to AudiobookModule.Companion.provideAudiobooksPermanentCacheDir. The qualifier
 * metadata records that the File is bound as AudiobooksPermanentCacheDir and the Context as
 * ApplicationContext.
 */
package cz.obdazo.app.audiobook;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.io.File;

@ScopeMetadata
@QualifierMetadata({
    "com.gardenex.kit.media.di.AudiobooksPermanentCacheDir",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  private AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideAudiobooksPermanentCacheDir(contextProvider.get());
  }

  public static AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory create(Provider<Context> contextProvider) {
    return new AudiobookModule_Companion_ProvideAudiobooksPermanentCacheDirFactory(contextProvider);
  }

  // Dagger's precondition check makes a null result from the module method fail here instead of
  // being handed to consumers.
  public static File provideAudiobooksPermanentCacheDir(Context context) {
    return Preconditions.checkNotNullFromProvides(AudiobookModule.Companion.provideAudiobooksPermanentCacheDir(context));
  }
}
