package cz.obdazo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point whose inject() fills DigiApplication's members.
 */
@OriginatingElement(
    topLevelClass = DigiApplication.class
)
@InstallIn({})
@GeneratedEntryPoint
public interface DigiApplication_GeneratedInjector {
  void inject(DigiApplication digiApplication);
}
