/*
 * Hilt bindings that make each injection of the two flavor behaviour interfaces receive their Impl
 * classes, shared from the singleton component.
 */
package cz.obdazo.app

import cz.obdazo.app.main.AuthenticationFlavorBehaviour
import cz.obdazo.app.main.AuthenticationFlavorBehaviourImpl
import cz.obdazo.app.main.MainActivityFlavorBehavior
import cz.obdazo.app.main.MainActivityFlavorBehaviorImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Activity-side bindings of the app, installed in the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ActivityModule {

    /**
     * Dagger must be able to provide MainActivityFlavorBehaviorImpl itself for this binding to
     * resolve.
     */
    @Binds
    abstract fun bindMainActivityFlavorBehavior(impl: MainActivityFlavorBehaviorImpl): MainActivityFlavorBehavior

    /**
     * Same pattern for the authentication behaviour.
     */
    @Binds
    abstract fun bindAuthenticationFlavorBehaviour(impl: AuthenticationFlavorBehaviourImpl): AuthenticationFlavorBehaviour
}
