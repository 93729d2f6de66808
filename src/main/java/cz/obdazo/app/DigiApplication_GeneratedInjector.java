/*
 * Hilt entry point installed in SingletonComponent for DigiApplication.
 */
package cz.obdazo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DigiApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface DigiApplication_GeneratedInjector {
  /**
   * Takes the application instance and sets its injected members.
   */
  void injectDigiApplication(DigiApplication digiApplication);
}
