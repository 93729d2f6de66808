/*
 * Installs ActivityModule into the singleton component by including it, so its bindings live for
 * the whole application.
 */
package cz.obdazo.app;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ActivityModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = ActivityModule.class
)
public final class HiltWrapper_ActivityModule {
}
