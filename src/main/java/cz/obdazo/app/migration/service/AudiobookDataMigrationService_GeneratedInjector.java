/*
 * Hilt entry point in the service component. Hilt_AudiobookDataMigrationService.onCreate casts its
 * component to this interface and calls this method to fill the service's injected fields.
 */
package cz.obdazo.app.migration.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookDataMigrationService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface AudiobookDataMigrationService_GeneratedInjector {
  void injectAudiobookDataMigrationService(AudiobookDataMigrationService audiobookDataMigrationService);
}
