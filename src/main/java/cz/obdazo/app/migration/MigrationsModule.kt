package cz.obdazo.app.migration

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings itself; the companion object is empty.
 */
@Module
@InstallIn
abstract class MigrationsModule {
    companion object
}
