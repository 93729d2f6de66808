/*
 * Adds ReviewModule to Hilt's singleton component by inclusion, making its bindings available
 * application-wide.
 */
package cz.obdazo.app.review;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ReviewModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = ReviewModule.class
)
public final class HiltWrapper_ReviewModule {
}
