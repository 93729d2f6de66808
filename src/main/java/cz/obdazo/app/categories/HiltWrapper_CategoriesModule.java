package cz.obdazo.app.categories;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * An empty module installed in SingletonComponent. It contributes no bindings.
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CategoriesFragment.class
)
public final class HiltWrapper_CategoriesModule {
}
