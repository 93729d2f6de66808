/*
 * An AppReviewUnderlyingData with no state of its own, so clear() has nothing to reset and returns
 * at once.
 */
package cz.obdazo.app.review.data

import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import javax.inject.Inject

class AppReviewUnderlyingDataImpl @Inject constructor() : AppReviewUnderlyingData {

    /* Methods */

    override fun clear() {
    }
}
