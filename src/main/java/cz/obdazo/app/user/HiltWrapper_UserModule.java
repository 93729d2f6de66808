/*
 * Adds UserModule to Hilt's singleton component by inclusion, exposing its bindings
 * application-wide.
 */
package cz.obdazo.app.user;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = UserModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = UserModule.class
)
public final class HiltWrapper_UserModule {
}
