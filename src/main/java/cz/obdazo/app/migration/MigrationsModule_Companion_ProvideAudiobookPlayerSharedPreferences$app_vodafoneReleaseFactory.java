/*
 * Dagger factory that supplies one qualified SharedPreferences binding by handing another
 * SharedPreferences to MigrationsModule.Companion. The qualifiers listed in its metadata are the
 * migrations preferences and the audiobook player preferences. The instance path through get and
 * the static method both end in the same module call.
 */
package cz.obdazo.app.migration;

import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "cz.obdazo.app.migration.MigrationsSharedPreferences",
    "com.gardenex.audiobooks.player.di.AudiobookPlayerSharedPreferences"
})
@DaggerGenerated
public final class MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_vodafoneReleaseFactory implements Factory<SharedPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_vodafoneReleaseFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // The input is fetched from the provider on every get, because the factory itself caches
    // nothing.
    return provideAudiobookPlayerSharedPreferences$app(sharedPreferencesProvider.get());
  }

  public static MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_vodafoneReleaseFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_vodafoneReleaseFactory(sharedPreferencesProvider);
  }

  public static SharedPreferences provideAudiobookPlayerSharedPreferences$app(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(MigrationsModule.Companion.provideAudiobookPlayerSharedPreferences$app(sharedPreferences));
  }
}
