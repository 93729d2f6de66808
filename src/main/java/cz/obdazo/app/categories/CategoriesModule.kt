package cz.obdazo.app.categories

import cz.obdazo.app.categories.data.CategoriesSource
import cz.obdazo.app.categories.data.CategoriesSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Bindings of the categories screen, installed in the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class CategoriesModule {

    @Binds
    abstract fun bindCategoriesSource(impl: CategoriesSourceImpl): CategoriesSource
}
