/*
 * Exposes one operation, clear, to reset whatever state an implementation holds.
 */
package com.gardenex.kit.media.domain.shared.model

interface AppReviewUnderlyingData {

    fun clear()

}
