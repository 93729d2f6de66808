/*
 * Installs ApplicationModule into Hilt's SingletonComponent by including it in a module annotated
 * for that component.
 */
package cz.obdazo.app.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ApplicationModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = ApplicationModule.class
)
public final class HiltWrapper_ApplicationModule {
}
