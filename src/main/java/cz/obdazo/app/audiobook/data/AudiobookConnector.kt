/*
 * Turns the signed-in user into the player's connector state: a present user means Connect and
 * none means Disconnect. isConnected asks the repository directly instead of reading that state.
 */
package cz.obdazo.app.audiobook.data

import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.extension.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class AudiobookConnector(
    private val provider: AudiobookPlayerConfigurationProviderImpl,
) : AudiobookPlayerConfigurationProvider.Connector {

    /**
     * Read once at construction from the provider's user repository, so that repository must
     * already be set when this connector is built.
     */
    private val userFlow = provider.userRepository.observeUser()

    // Maps the signed-in user to the connector state.
    override val state: StateFlow<AudiobookPlayerConfigurationProvider.Connector.State> = userFlow
        .map(CoroutineScope(Dispatchers.Default)) { user ->
            if (user != null) {
                AudiobookPlayerConfigurationProvider.Connector.State.Connect
            } else {
                AudiobookPlayerConfigurationProvider.Connector.State.Disconnect
            }
        }

    override fun isConnected(): Boolean = provider.userRepository.isLoggedIn()
}
