package cz.obdazo.app

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings and is installed in the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ActivityModule {

}
