package cz.obdazo.app.review

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings; it is still installed into the singleton component.
 */
@Suppress("unused")
@Module
@InstallIn(SingletonComponent::class)
abstract class ReviewModule
