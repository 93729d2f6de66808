/*
 * Builds the track-list screen state for one audiobook and routes the screen's button and row
 * actions to the matching play, download and delete use cases. The audiobook comes either from an
 * id in the saved-state arguments or, without one, from the player's current media item; either
 * way it lands in a single shared nullable flow. That item is combined with the player's playback
 * data and state and with per-track download states into a flat list of disc rows and track rows.
 * Until the item is loaded the screen stays in Loading and every action is skipped.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.track

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.CancelDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.StartDownloadAudiobookTrackMediaItemUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.presentation.audiobook.compose.track.action.AudiobookTrackListScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState
import cz.vodafone.galerie.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit

/**
 * The player controller and saved-state handle are not kept as fields: the controller is read only
 * while the state flow is set up, and the handle only in init.
 */
@HiltViewModel
class AudiobookTrackListScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    playerController: AudiobookPlayerController,
    private val dataProvider: AudiobookMediaItemDataProvider,
    private val playMediaItemUseCase: PlayAudiobookMediaItemUseCase,
    private val deleteMediaItemUseCase: DeleteAudiobookMediaItemUseCase,
    private val playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
    private val deleteTrackMediaItemUseCase: DeleteAudiobookTrackMediaItemUseCase,
    private val startDownloadMediaItemUseCase: StartDownloadAudiobookMediaItemUseCase,
    private val downloadStateFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase,
    private val startDownloadTrackMediaItemUseCase: StartDownloadAudiobookTrackMediaItemUseCase,
    private val cancelDownloadTrackMediaItemUseCase: CancelDownloadAudiobookTrackMediaItemUseCase,
) : ViewModel() {

    /**
     * Holds the audiobook this screen shows. Null means not loaded yet. Only init writes it,
     * always with non-null values; the state flow and every action read it.
     */
    private val userMediaItemFlow = MutableStateFlow<AudiobookMediaItem?>(null)

    /**
     * combine emits only after each of its five sources has emitted once, and two sources wait for
     * a non-null item, so nothing is built before the item is loaded; the Loading initial value
     * covers that time. Afterwards any change in playback, playback state, item or download states
     * rebuilds the whole list.
     */
    val state: StateFlow<AudiobookTrackListScreenUiState> = combine(
        combine(playerController.playbackData, userMediaItemFlow.filterNotNull()) { _, mediaItem ->
            playerController.getTrackPosition(mediaItem.id)
        },
        userMediaItemFlow,
        userMediaItemFlow.filterNotNull().flatMapLatest { downloadStateFlowUseCase(it) },
        playerController.playbackData,
        playerController.playbackState
    ) { lastTrackPosition, userMediaItem, statesMap, playbackData, playbackState ->
        if (userMediaItem == null) {
            AudiobookTrackListScreenUiState.Loading
        } else {
            AudiobookTrackListScreenUiState.Success(
                items = buildList {
                    val discs = userMediaItem.discs
                    // A null disc list gives an empty Success list rather than Loading.
                    discs?.forEachIndexed { discIndex, disc ->
                        add(
                            if (discIndex == 0) {
                                // Only the first disc becomes a header carrying the bulk buttons;
                                // later discs become plain Disc rows whose id is their index. With
                                // three discs the rows are header "CD 1", then Disc "1" titled "CD
                                // 2" and Disc "2" titled "CD 3". With a single disc the header
                                // title is empty text.
                                AudiobookTrackListItemUiState.DiscHeader(
                                    title = if (discs.size > 1)
                                        StringDesc.fromText("CD ${discIndex + 1}")
                                    else StringDesc.fromText(""),
                                    downloadAllVisible = statesMap.any {
                                        // Download-all shows when any entry in the states map is
                                        // NotDownloaded or Failed. A track with no entry in the
                                        // map shows as NotDownloaded in its own row but does not
                                        // count here.
                                        it.value is MediaItemDownloadState.NotDownloaded ||
                                                it.value is MediaItemDownloadState.Failed
                                    },
                                    deleteAllVisible = statesMap.any {
                                        // Delete-all shows when any entry is downloaded or still
                                        // in progress, so queued and running downloads can also be
                                        // removed in bulk.
                                        it.value is MediaItemDownloadState.Downloaded ||
                                                it.value is MediaItemDownloadState.Downloading ||
                                                it.value is MediaItemDownloadState.Waiting
                                    }
                                )
                            } else AudiobookTrackListItemUiState.Disc(
                                id = discIndex.toString(),
                                title = StringDesc.fromText("CD ${discIndex + 1}")
                            )
                        )
                        // Each track is keyed by a packed index: disc index in the upper 16 bits,
                        // track number within the disc in the lower 16. For disc 2, track 5 this
                        // is (2 shl 16) or 5 = 131077. The same value looks up the download state
                        // and matches the player's current track, and the row carries it so
                        // actions can send it back.
                        disc.getTracks()?.forEachIndexed { trackNumInDisc, trackItem ->
                            val discTrackIndex = DiscTrackIndex(
                                (discIndex shl 16) or trackNumInDisc
                            )
                            // Duration is truncated to whole seconds and shown as minutes:seconds
                            // with two-digit seconds, so 185.7 s gives "3:05". The download state
                            // maps Downloading percent to a 0 to 1 fraction (42 becomes 0.42).
                            // Waiting shows as Downloading at 0. Failed, and tracks missing from
                            // the map, show as NotDownloaded.
                            add(
                                AudiobookTrackListItemUiState.Track(
                                    id = trackItem.id.value,
                                    title = AudiobookTrackListItemUiState.Track.Title(
                                        text = StringDesc.fromText(trackItem.title),
                                        highlighted = if (playbackData?.audiobookId?.value == userMediaItem.id) {
                                            // When the player holds this audiobook, only its
                                            // current track is highlighted, and only while
                                            // Playing, Preparing or Paused. When the player holds
                                            // another audiobook or nothing, the highlight falls on
                                            // the last stored track position instead.
                                            if (playbackData?.discTrackIndex == discTrackIndex)
                                                when (playbackState) {
                                                    is AudiobookPlayerPlaybackState.Playing,
                                                    is AudiobookPlayerPlaybackState.Preparing,
                                                    is AudiobookPlayerPlaybackState.Paused -> true

                                                    is AudiobookPlayerPlaybackState.Stopped, null -> false
                                                } else false
                                        } else lastTrackPosition?.trackIndex == discTrackIndex
                                    ),
                                    duration = trackItem.duration.toDouble(DurationUnit.SECONDS)
                                        .toInt().let { durationSeconds ->
                                            StringDesc.fromText(
                                                "${durationSeconds / 60}:${
                                                    (durationSeconds % 60).toString().padStart(
                                                        length = 2,
                                                        padChar = '0'
                                                    )
                                                }"
                                            )
                                        },
                                    discTrackIndex = discTrackIndex,
                                    number = StringDesc.fromText("${trackNumInDisc + 1}"),
                                    playbackIcon = if (playbackData?.audiobookId?.value == userMediaItem.id) {
                                        // For this audiobook's current track, Playing and
                                        // Preparing show the volume-up icon, Paused shows the mute
                                        // icon, and Stopped or no state shows none.
                                        if (playbackData?.discTrackIndex == discTrackIndex)
                                            when (playbackState) {
                                                is AudiobookPlayerPlaybackState.Playing,
                                                is AudiobookPlayerPlaybackState.Preparing -> ImageDesc.fromResource(
                                                    R.drawable.ic_volume_up_white_24dp
                                                )

                                                is AudiobookPlayerPlaybackState.Stopped, null -> null
                                                is AudiobookPlayerPlaybackState.Paused -> ImageDesc.fromResource(
                                                    R.drawable.ic_volume_mute_white_24dp
                                                )
                                            } else null
                                    } else {
                                        // When the player is not on this audiobook, the stored
                                        // last-position track gets the mute icon so the user sees
                                        // where playback would resume.
                                        if (lastTrackPosition?.trackIndex == discTrackIndex) ImageDesc.fromResource(
                                            R.drawable.ic_volume_mute_white_24dp
                                        ) else null
                                    },
                                    downloadState = when (statesMap[discTrackIndex] ?: MediaItemDownloadState.NotDownloaded) {
                                        is MediaItemDownloadState.Downloaded -> AudiobookTrackListItemUiState.Track.DownloadState.Downloaded
                                        is MediaItemDownloadState.Downloading -> AudiobookTrackListItemUiState.Track.DownloadState.Downloading(
                                            progress = (statesMap[discTrackIndex] as MediaItemDownloadState.Downloading).percent / 100f
                                        )

                                        is MediaItemDownloadState.Waiting -> AudiobookTrackListItemUiState.Track.DownloadState.Downloading(
                                            progress = 0f
                                        )

                                        is MediaItemDownloadState.NotDownloaded -> AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded
                                        is MediaItemDownloadState.Failed -> AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded
                                    }
                                )
                            )
                        }
                    }
                }
            )

        }
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = AudiobookTrackListScreenUiState.Loading
    )

    init {
        // The argument key must match the one the navigation code puts into the saved state.
        val audiobookId = savedStateHandle.get<String>("AUDIOBOOK_ID_VALUE")
        viewModelScope.launch {
            // Without an id in the arguments, follow the player's current media item
            if (audiobookId == null) {
                // This collection runs for the lifetime of viewModelScope, so the screen follows
                // the player whenever its current item changes. Null items are skipped, which
                // keeps the last shown item.
                playerMediaKitRepository.currentMediaItemFlow.filterNotNull()
                    .collect { userMediaItemFlow.value = it }
            } else {
                // A one-time load. If the provider returns null, the item stays unset and the
                // screen stays in Loading.
                dataProvider.loadMediaItem(id = audiobookId)?.also { userMediaItemFlow.value = it }
            }
        }
    }

    /**
     * Reads the item when the coroutine runs, not when the action arrives. If nothing is loaded,
     * the block is skipped without feedback. Each call starts its own coroutine, so rapid actions
     * are not ordered against each other.
     */
    private fun invokeSuspendOnAudiobookMediaItem(block: suspend (AudiobookMediaItem) -> Unit) = viewModelScope.launch {
        userMediaItemFlow.value?.also { block(it) }
    }

    /**
     * Every action works on the currently loaded audiobook. Per-track actions pass the packed
     * disc/track index stored in the clicked row's UI state.
     */
    fun onAction(action: AudiobookTrackListScreenAction) {
        when (action) {
            is AudiobookTrackListScreenAction.TrackItemClick -> {
                // Starts playback of this audiobook at the clicked track's packed index.
                invokeSuspendOnAudiobookMediaItem { playMediaItemUseCase.playMediaItem(it, action.trackUiState.discTrackIndex) }
            }
            is AudiobookTrackListScreenAction.DeleteAllButtonClick -> {
                // Removes the whole audiobook through the same use case, whatever the state of
                // each track.
                invokeSuspendOnAudiobookMediaItem { deleteMediaItemUseCase.deleteMediaItem(it) }
            }
            is AudiobookTrackListScreenAction.DeleteTrackClick -> {
                invokeSuspendOnAudiobookMediaItem {
                    deleteTrackMediaItemUseCase.deleteTrackMediaItem(
                        it,
                        action.trackUiState.discTrackIndex
                    )
                }
            }
            is AudiobookTrackListScreenAction.DownloadAllButtonClick -> {
                // Starts downloads for the whole audiobook. Which tracks are skipped is left to
                // the use case.
                invokeSuspendOnAudiobookMediaItem { startDownloadMediaItemUseCase.startDownloadMediaItem(it) }
            }
            is AudiobookTrackListScreenAction.DownloadTrackClick -> {
                invokeSuspendOnAudiobookMediaItem {
                    startDownloadTrackMediaItemUseCase.startDownloadTrackMediaItem(
                        it,
                        action.trackUiState.discTrackIndex
                    )
                }
            }
            is AudiobookTrackListScreenAction.CancelDownloadTrackClick -> {
                // Cancels the download of the single track identified by the row's packed index.
                invokeSuspendOnAudiobookMediaItem {
                    cancelDownloadTrackMediaItemUseCase.cancelDownloadTrackMediaItem(
                        it,
                        action.trackUiState.discTrackIndex
                    )
                }
            }
        }
    }
}
