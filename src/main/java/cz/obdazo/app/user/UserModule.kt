/*
 * Hilt module installed in the singleton component that binds the user package's implementations
 * to their interfaces, so injecting UserRepository or UserServerCountryProvider yields
 * UserRepositoryImpl or UserServerCountryProviderImpl.
 */
package cz.obdazo.app.user

import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import cz.obdazo.app.user.data.UserRepositoryImpl
import cz.obdazo.app.user.data.UserServerCountryProviderImpl
import cz.obdazo.app.user.domain.UserRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class UserModule {

    /**
     * Singleton, so every user of it sees the same logged-in user.
     */
    @Binds
    @Singleton
    abstract fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    /**
     * This binding is unscoped, and the impl class carries no scope annotation, so each injection
     * gets a new UserServerCountryProviderImpl.
     */
    @Binds
    abstract fun bindUserServerCountryProvider(impl: UserServerCountryProviderImpl): UserServerCountryProvider
}
