package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState
import com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel

/**
 * Track list screen bound to its view model. Nothing is drawn while the list is loading; user
 * actions go to the view model, and [onTrigger] gets the scroll threshold changes.
 */
@Composable
fun AudiobookTrackListScreenContainer(
    onTrigger: ((hasNext: Boolean) -> Unit)?,
    viewModel: AudiobookTrackListScreenViewModel = hiltViewModel(),
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    when (val state = uiState) {
        AudiobookTrackListScreenUiState.Loading -> Unit
        is AudiobookTrackListScreenUiState.Success -> AudiobookTrackListScreen(
            state = state,
            onAction = viewModel::onAction,
            onTrigger = onTrigger
        )
    }
}
