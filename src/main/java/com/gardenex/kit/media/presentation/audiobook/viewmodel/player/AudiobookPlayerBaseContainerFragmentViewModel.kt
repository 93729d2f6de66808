package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import androidx.lifecycle.ViewModel
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import kotlinx.coroutines.flow.StateFlow

abstract class AudiobookPlayerBaseContainerFragmentViewModel(
    val playerMediaKitRepository: AudiobookPlayerMediaKitRepository
) : ViewModel() {

    /**
     * Exposes the repository's flow itself, so subclasses read its current value without
     * collecting it.
     */
    val playbackState: StateFlow<Boolean> = playerMediaKitRepository.playbackStateFlow

    /**
     * Expanded state of the player bottom sheet, shared with the collapsed player.
     */
    val sheetState: AudiobookPlayerSheetState = AudiobookPlayerSheetState

    /**
     * Expansion the container fragment applies to the sheet: true expands it, false collapses it.
     */
    val expandedFlow: StateFlow<Boolean> = sheetState.expandedFlow
}
