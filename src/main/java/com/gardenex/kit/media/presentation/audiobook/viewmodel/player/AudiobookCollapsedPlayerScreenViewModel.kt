/*
 * Builds the collapsed player's UI state from the repository's current media item and track, and
 * handles the collapsed screen's actions. The state flow combines both non-null streams into a
 * cover image plus a title and subtitle, and each action either expands the shared player sheet or
 * resets the repository.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookCollapsedPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.state.AudiobookCollapsedPlayerScreenUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

@HiltViewModel
class AudiobookCollapsedPlayerScreenViewModel @Inject constructor(
    val playerMediaKitRepository: AudiobookPlayerMediaKitRepository
) : ViewModel() {

    /**
     * Null emissions are dropped, and combine waits until both flows have emitted once, so
     * collectors see the default empty state until then. A media item with no cover URI yields a
     * state whose cover image is null.
     */
    val state: StateFlow<AudiobookCollapsedPlayerScreenUiState> = combine(
        playerMediaKitRepository.currentMediaItemFlow.filterNotNull(),
        playerMediaKitRepository.currentTrackFlow.filterNotNull()
    ) { mediaItem, track -> AudiobookCollapsedPlayerScreenUiState(
        coverImage = mediaItem.coverUri?.let { RemoteImageDesc(it.toString()) },
        info = AudiobookPlayerMediaInfoUiState(
            title = StringDesc.fromText(mediaItem.title),
            subtitle = StringDesc.fromText(track.title)),
    )
    }.stateInWhileSubscribed(viewModelScope, AudiobookCollapsedPlayerScreenUiState())

    /**
     * A click on the screen expands the player sheet; the close button closes the player.
     */
    fun onAction(action: AudiobookCollapsedPlayerScreenAction) {
        when (action) {
            // Writes the shared sheet state that container view models expose as expandedFlow.
            AudiobookCollapsedPlayerScreenAction.ScreenClick ->
                AudiobookPlayerSheetState.setExpanded(true)
            // Closing resets the repository and leaves the sheet state unchanged.
            AudiobookCollapsedPlayerScreenAction.CloseButtonClick ->
                playerMediaKitRepository.reset()
        }
    }
}
