package cz.obdazo.app.magazine

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Module with bindings related to the magazine domain.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class MagazineModule {

    companion object
}
