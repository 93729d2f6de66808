package cz.obdazo.app.categories;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs CategoriesModule through Hilt: it includes the module and adds nothing of its own.
 */
@OriginatingElement(
    topLevelClass = CategoriesModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = CategoriesModule.class
)
public final class HiltWrapper_CategoriesModule {
}
