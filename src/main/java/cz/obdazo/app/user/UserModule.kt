package cz.obdazo.app.user

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so any bindings added here live for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class UserModule
