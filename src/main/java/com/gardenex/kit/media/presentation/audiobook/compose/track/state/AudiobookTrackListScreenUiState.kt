/*
 * The screen is either still loading or loaded with its rows, which default to empty.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.state

sealed interface AudiobookTrackListScreenUiState {

    data object Loading : AudiobookTrackListScreenUiState

    data class Success(val items: List<AudiobookTrackListItemUiState> = emptyList()) : AudiobookTrackListScreenUiState
}
