/*
 * Dagger members injector that sets the migration manager and NotificationManagerCompat fields on
 * an AudiobookDataMigrationService. create captures the two providers, and injectMembers resolves
 * each one and writes it through the static helpers. Either helper can also be called alone to set
 * one field.
 */
package cz.obdazo.app.migration.service;

import androidx.core.app.NotificationManagerCompat;
import cz.obdazo.app.migration.domain.manager.AudiobookDataMigrationManager;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookDataMigrationService_MembersInjector implements MembersInjector<AudiobookDataMigrationService> {
  private final Provider<AudiobookDataMigrationManager> audiobookDataMigrationManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private AudiobookDataMigrationService_MembersInjector(
      Provider<AudiobookDataMigrationManager> audiobookDataMigrationManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.audiobookDataMigrationManagerProvider = audiobookDataMigrationManagerProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public void injectMembers(AudiobookDataMigrationService instance) {
    // The manager is assigned before the notification manager. Both come fresh from their
    // providers on every injectMembers call, so injecting twice replaces both fields.
    injectAudiobookDataMigrationManager(instance, audiobookDataMigrationManagerProvider.get());
    injectNotificationManagerCompat(instance, notificationManagerCompatProvider.get());
  }

  public static MembersInjector<AudiobookDataMigrationService> create(
      Provider<AudiobookDataMigrationManager> audiobookDataMigrationManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new AudiobookDataMigrationService_MembersInjector(audiobookDataMigrationManagerProvider, notificationManagerCompatProvider);
  }

  @InjectedFieldSignature("cz.obdazo.app.migration.service.AudiobookDataMigrationService.audiobookDataMigrationManager")
  public static void injectAudiobookDataMigrationManager(AudiobookDataMigrationService instance, AudiobookDataMigrationManager audiobookDataMigrationManager) {
    // Writes the field directly, so the field must stay non-private and keep the name recorded in
    // the annotation above.
    instance.audiobookDataMigrationManager = audiobookDataMigrationManager;
  }

  @InjectedFieldSignature("cz.obdazo.app.migration.service.AudiobookDataMigrationService.notificationManagerCompat")
  public static void injectNotificationManagerCompat(AudiobookDataMigrationService instance, NotificationManagerCompat notificationManagerCompat) {
    // No null check is made here, so whatever the provider returned is stored.
    instance.notificationManagerCompat = notificationManagerCompat;
  }
}
