package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.state.AudiobookPlayerCoverImagesUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.volume.state.AudiobookPlayerVolumeSliderUiState
import cz.vodafone.galerie.R
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class AudiobookPlayerBaseScreenViewModel(
    protected val playerController: AudiobookPlayerController,
    playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
) : ViewModel() {

    /**
     * Volume stays 0 until the init coroutine writes the controller's current values.
     */
    protected val volumeSliderUiState: MutableStateFlow<AudiobookPlayerVolumeSliderUiState> =
        MutableStateFlow(
            AudiobookPlayerVolumeSliderUiState(
                volume = 0,
            )
        )

    /**
     * Null means the sleep timer dialog is hidden.
     */
    protected val sleepTimerDialogUiState: MutableStateFlow<AudiobookPlayerSleepTimerDialogUiState?> =
        MutableStateFlow(null)

    /**
     * Null means the playback speed dialog is hidden.
     */
    protected val playbackSpeedDialogUiState: MutableStateFlow<AudiobookPlayerPlaybackSpeedDialogUiState?> =
        MutableStateFlow(null)

    /**
     * Emits nothing while there is no current item; a null cover URI gives a null image rather
     * than a placeholder.
     */
    val coverImagesUiStateFlow: Flow<AudiobookPlayerCoverImagesUiState> =
        playerMediaKitRepository.currentMediaItemFlow
            .filterNotNull()
            .map { mediaItem ->
                AudiobookPlayerCoverImagesUiState(
                    coverUri = mediaItem.coverUri?.let { RemoteImageDesc(url = it.toString()) },
                    originalCoverUri = mediaItem.originalCoverUri?.let { RemoteImageDesc(url = it.toString()) },
                )
            }

    val sleepTimerIconUiStateFlow =
        playerController.sleepTimerState.map { sleepTimerState ->
            when (sleepTimerState) {
                is AudiobookPlayerSleepTimerState.RemainingTime -> {
                    // The remaining time is shown as plain text, and the unit is always minutes.
                    AudiobookPlayerSleepTimerIconUiState.Enabled(
                        time = StringDesc.fromText(sleepTimerState.time),
                        unit = StringDesc.fromResource(R.string.unit_minutes),
                    )
                }
                else -> {
                    // Any state other than RemainingTime shows the disabled icon.
                    AudiobookPlayerSleepTimerIconUiState.Disabled
                }
            }
        }

    val playbackSpeedIconUiStateFlow =
        playerController.playbackSpeed.map { playbackSpeed ->
            AudiobookPlayerPlaybackSpeedIconUiState(
                speed = playbackSpeed,
            )
        }

    /**
     * combine emits nothing until all three sources have produced a value, so no media info
     * appears while the current item or track is null.
     */
    val mediaInfoUiStateFlow =
        combine(
            playerMediaKitRepository.currentMediaItemFlow.filterNotNull(),
            playerMediaKitRepository.currentTrackFlow.filterNotNull(),
            playerController.playbackState.mapToIsLoading()
        ) { mediaItem, track, isLoading ->
            AudiobookPlayerMediaInfoUiState(
                title = StringDesc.fromText(mediaItem.title),
                subtitle = StringDesc.fromText(track.title),
                isLoading = isLoading,
            )
        }

    init {
        viewModelScope.launch {
            // Initial slider state, then keep the slider position in sync with the player
            launch {
                volumeSliderUiState.value =
                    AudiobookPlayerVolumeSliderUiState(
                        volume = playerController.currentTrackIndex.value,
                        maxVolume = playerController.getPlaybackPosition(),
                    )
            }
            launch {
                // Every emission of currentTrackIndex replaces only the volume field, keeping the
                // other slider fields from the initial state.
                playerController.currentTrackIndex.collect { currentTrackIndex ->
                    volumeSliderUiState.value =
                        volumeSliderUiState.value.copy(volume = currentTrackIndex)
                }
            }
        }
    }

    fun onAction(action: AudiobookPlayerScreenAction) {
        when (action) {
            is AudiobookPlayerScreenAction.VolumeChange -> {
                // Capture the previous state before overwriting it; the comparison below needs the
                // old value, not the one just written.
                val oldVolumeSliderUiState = volumeSliderUiState.value
                val newTrackIndex = action.volume

                // The slider moves at once so it follows the drag; the currentTrackIndex collector
                // overwrites it later with whatever index the controller reports.
                volumeSliderUiState.value =
                    oldVolumeSliderUiState.copy(volume = newTrackIndex)

                // Skip only when the index actually changed, so repeated events at the same slider
                // position don't restart the same track.
                if (oldVolumeSliderUiState.volume != newTrackIndex) {
                    viewModelScope.launch {
                        playerController.skipToTrack(newTrackIndex)
                    }
                }
            }
            AudiobookPlayerScreenAction.SleepTimerIconClick -> {
                // The dialog state is set inside the coroutine, so the dialog appears only after
                // getSleepTimerEvents returns.
                viewModelScope.launch {
                    sleepTimerDialogUiState.value =
                        AudiobookPlayerSleepTimerDialogUiState(
                            items = playerController.getSleepTimerEvents()
                                .map { event ->
                                    AudiobookPlayerSleepTimerDialogUiState.Item(
                                        event = event,
                                    )
                                }
                        )
                }
            }
            AudiobookPlayerScreenAction.PlaybackSpeedIconClick -> {
                // The selected flags reflect the speed at the moment the dialog opens; they are
                // not updated if the speed changes while it is open.
                val currentPlaybackSpeed = playerController.playbackSpeed.value
                playbackSpeedDialogUiState.value =
                    AudiobookPlayerPlaybackSpeedDialogUiState(
                        items = playerController.availablePlaybackSpeeds
                            .map { playbackSpeed ->
                                AudiobookPlayerPlaybackSpeedDialogUiState.Item(
                                    speed = playbackSpeed,
                                    selected = playbackSpeed == currentPlaybackSpeed,
                                )
                            }
                    )
            }
            is AudiobookPlayerScreenAction.SleepTimerItemSelected -> {
                playerController.sendSleepTimerEvent(action.item.event)
                sleepTimerDialogUiState.value = null
            }
            AudiobookPlayerScreenAction.SleepTimerDialogCancel -> {
                sleepTimerDialogUiState.value = null
            }
            is AudiobookPlayerScreenAction.PlaybackSpeedItemSelected -> {
                // The dialog closes right away, without waiting for setPlaybackSpeed to finish.
                viewModelScope.launch {
                    playerController.setPlaybackSpeed(action.item.speed)
                }
                playbackSpeedDialogUiState.value = null
            }
            AudiobookPlayerScreenAction.PlaybackSpeedDialogCancel -> {
                playbackSpeedDialogUiState.value = null
            }
            is AudiobookPlayerScreenAction.SetUpCastButton -> {
                playerController.attachPlayerView(action.containerView)
            }
        }
    }
}
