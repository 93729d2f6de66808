/*
 * Installs AudiobookModule into Hilt's singleton component by including it in a Dagger module, so
 * its bindings are available application-wide.
 */
package cz.obdazo.app.audiobook;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AudiobookModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = AudiobookModule.class
)
public final class HiltWrapper_AudiobookModule {
}
