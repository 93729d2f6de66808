/*
 * Sends the app's analytics calls to Timber logs instead of a remote service: exceptions become
 * warnings that carry only their message, and failed URL loads become error lines.
 */
package cz.obdazo.app.data.provider

import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import javax.inject.Inject
import timber.log.Timber

class AnalyticsProviderImpl @Inject constructor() : AnalyticsProvider {

    override fun logException(exception: Exception, vararg attributes: String) {
        Timber.w("Non-fatal exception: ${exception.message}")
    }

    override fun logEvent(
        requestUrl: String,
        responseCode: Int,
        errorMessage: String?
    ) {
        // With errorMessage "Timeout", URL u and code 500 this gives "Timeout, error loading URL:
        // u, response code: 500"; a null errorMessage is dropped, giving "Error loading URL: u,
        // response code: 500".
        val message = listOfNotNull(errorMessage, "error loading URL: $requestUrl, response code: $responseCode")
            .joinToString()
            .replaceFirstChar { it.uppercase() }

        Timber.e(message)
    }
}
