/*
 * Merges seven state flows from the base player view model into one screen UI state. A new
 * emission from any source builds a fresh AudiobookPlayerScreenUiState, and the result is held in
 * viewModelScope.
 */
package cz.obdazo.app.audiobook.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.common.extension.combine
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseScreenViewModel
import cz.obdazo.app.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel of the audiobook player screen.
 *
 */
@HiltViewModel
internal class AudiobookPlayerScreenViewModel @Inject constructor(
    playerController: AudiobookPlayerController,
    playerMediaKitRepository: AudiobookPlayerMediaKitRepository
) : AudiobookPlayerBaseScreenViewModel(playerController, playerMediaKitRepository) {

    /**
     * The StateFlow starts from the default AudiobookPlayerScreenUiState(), so collectors read
     * that value until the combined sources produce one.
     */
    val state: StateFlow<AudiobookPlayerScreenUiState> = combine(
        coverImagesUiStateFlow,
        mediaInfoUiStateFlow,
        volumeSliderUiState,
        sleepTimerIconUiStateFlow,
        sleepTimerDialogUiState,
        playbackSpeedIconUiStateFlow,
        playbackSpeedDialogUiState
    ) {
            // The lambda parameters follow the order of the source flows, and the last one,
            // playbackSpeed, carries playbackSpeedDialogUiState. The constructor is called
            // positionally with mediaInfo before coverImages, so its parameter order decides which
            // field gets which value.
            coverImages,
            mediaInfo,
            volumeSlider,
            sleepTimerIcon,
            sleepTimerDialog,
            playbackSpeedIcon,
            playbackSpeed ->
        AudiobookPlayerScreenUiState(
            mediaInfo,
            coverImages,
            volumeSlider,
            sleepTimerIcon,
            sleepTimerDialog,
            playbackSpeedIcon,
            playbackSpeed
        )
    }.stateInWhileSubscribed(viewModelScope, AudiobookPlayerScreenUiState())
}
