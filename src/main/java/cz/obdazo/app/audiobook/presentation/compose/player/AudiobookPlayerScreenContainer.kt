/*
 * Binds the player view model to the player screen, passing its current state, its action handler
 * and the media controller provider.
 */
package cz.obdazo.app.audiobook.presentation.compose.player

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider

import cz.obdazo.app.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel

@Composable
internal fun AudiobookPlayerScreenContainer(
    provider: AudiobookPlayerMediaControllerProvider,
    model: AudiobookPlayerScreenViewModel = hiltViewModel(),
) {
    // State collection pauses while the lifecycle is below STARTED; each new state value
    // recomposes the screen.
    AudiobookPlayerScreen(
        model.state.collectAsStateWithLifecycle().value,
        model::onAction,
        provider
    )
}
