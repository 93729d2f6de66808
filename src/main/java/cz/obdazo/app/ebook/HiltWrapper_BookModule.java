/*
 * Puts BookModule's bindings into Hilt's SingletonComponent, so the book storage and open-book
 * bindings are available at application level.
 */
package cz.obdazo.app.ebook;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BookModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = BookModule.class
)
public final class HiltWrapper_BookModule {
}
