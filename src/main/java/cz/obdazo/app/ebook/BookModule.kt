package cz.obdazo.app.ebook

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so its bindings are shared application-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class BookModule {

    companion object
}
