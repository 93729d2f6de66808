/*
 * Tells Hilt to supply AppReviewUnderlyingDataImpl wherever AppReviewUnderlyingData is injected,
 * with one binding shared across the singleton graph.
 */
package cz.obdazo.app.review

import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import cz.obdazo.app.review.data.AppReviewUnderlyingDataImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Bindings of the in-app review, installed into the singleton component.
 */
@Suppress("unused")
@Module
@InstallIn(SingletonComponent::class)
abstract class ReviewModule {

    @Binds
    abstract fun bindAppReviewUnderlyingData(impl: AppReviewUnderlyingDataImpl): AppReviewUnderlyingData
}
