/*
 * Defines the closed set of user intents the audiobook track list screen can emit. The two bulk
 * actions carry no data, while each per-track action carries that row's track UI state so the
 * handler knows which track it applies to.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.action

import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

/**
 * Because the interface is sealed, a `when` over these actions can be exhaustive, so adding a case
 * forces every such handler to cover it.
 */
sealed interface AudiobookTrackListScreenAction {
    data object DownloadAllButtonClick : AudiobookTrackListScreenAction

    data object DeleteAllButtonClick : AudiobookTrackListScreenAction

    data class TrackItemClick(val trackUiState: AudiobookTrackListItemUiState.Track) : AudiobookTrackListScreenAction

    data class DownloadTrackClick(val trackUiState: AudiobookTrackListItemUiState.Track) : AudiobookTrackListScreenAction

    data class CancelDownloadTrackClick(val trackUiState: AudiobookTrackListItemUiState.Track) : AudiobookTrackListScreenAction

    data class DeleteTrackClick(val trackUiState: AudiobookTrackListItemUiState.Track) : AudiobookTrackListScreenAction
}
