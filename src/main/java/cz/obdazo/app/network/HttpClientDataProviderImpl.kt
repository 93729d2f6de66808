/*
 * Feeds the shared HTTP client its base URL, a fixed list of query parameters and, when a user is
 * present, a session authorization built from that user's current value.
 */
package cz.obdazo.app.network

import android.content.Context
import com.gardenex.kit.common.domain.model.HttpClientAuthorization
import com.gardenex.kit.common.domain.model.HttpClientParameter
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import cz.obdazo.app.user.domain.UserRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Suppress("unused")
class HttpClientDataProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) : HttpClientDataProvider {

    /**
     * Built on first access and then kept for the provider's lifetime.
     */
    private val lazyBaseUrl by lazy {
        "https://api.example/gallery/"
    }

    private val defaultParameters = listOf(
        HttpClientParameter("service" to "vfg2")
    )


    /* Methods */

    override fun getAuthorization(): HttpClientAuthorization? {
        // Reads the user's current value on each call rather than collecting it; with no user it
        // returns null, so requests go out without authorization.
        return userRepository.observeUser().value?.let {
            HttpClientAuthorization(
                "Session" to it.session,
                HttpClientParameter("user_id" to it.id.toString())
            )
        }
    }

    override fun getParameters(): List<HttpClientParameter> {
        return defaultParameters
    }

    override fun getBaseUrl(): String {
        return lazyBaseUrl
    }

    /**
     * Nothing? can only be null, so there is nothing to refresh here.
     */
    override fun refresh(): Nothing? {
        // Empty
        return null
    }
}
