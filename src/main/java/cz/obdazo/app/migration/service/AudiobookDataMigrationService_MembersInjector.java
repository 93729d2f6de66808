package cz.obdazo.app.migration.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for AudiobookDataMigrationService. Its constructor takes no providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class AudiobookDataMigrationService_MembersInjector implements MembersInjector<AudiobookDataMigrationService> {
  public AudiobookDataMigrationService_MembersInjector() {
  }

  @Override
  public void injectMembers(AudiobookDataMigrationService instance) {
    throw new RuntimeException();
  }
}
