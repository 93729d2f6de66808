/*
 * Connects the collapsed player screen to its view model. The screen's state is read from
 * viewModel.state with lifecycle-aware collection, so the screen recomposes on each new value
 * while the lifecycle is active. Every screen action is routed to viewModel.onAction.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel

/**
 * By default the view model comes from Hilt, scoped to the current ViewModelStoreOwner. The
 * provider and listener are passed straight through to the screen.
 */
@Composable
fun AudiobookCollapsedPlayerScreenContainer(
    provider: AudiobookPlayerMediaControllerProvider,
    viewModel: AudiobookCollapsedPlayerScreenViewModel = hiltViewModel(),
    listener: AudiobookControlButtonOnClickListener? = null
) {
    // The delegated val reads the latest collected value on each recomposition.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    AudiobookCollapsedPlayerScreen(
        state = uiState,
        actionHandler = viewModel::onAction,
        provider = provider,
        listener = listener
    )
}
