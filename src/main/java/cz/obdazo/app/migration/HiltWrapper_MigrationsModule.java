/*
 * Adds MigrationsModule to Hilt's application-wide singleton component by including it, so its
 * bindings can be injected anywhere in that component.
 */
package cz.obdazo.app.migration;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MigrationsModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = MigrationsModule.class
)
public final class HiltWrapper_MigrationsModule {
}
