package com.gardenex.kit.media.data.audiobook.repository

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PrepareAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Implementation of [AudiobookPlayerMediaKitRepository] through [AudiobookPlayerController].
 */
internal class AudiobookPlayerMediaKitRepositoryImpl @Inject constructor(
    private val playerController: AudiobookPlayerController,

    private val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,

    private val getAudiobookMediaItemUseCase: GetAudiobookMediaItemUseCase,

    private val mediaKitLocalDataSource: AudiobookPlayerMediaKitLocalDataSource,

    private val prepareAudiobookMediaItemUseCase: PrepareAudiobookMediaItemUseCase,

    private val remotePositionQuestionProvider: AudiobookRemotePositionQuestionProvider
) : AudiobookPlayerMediaKitRepository {

    // region Audiobook playback
    override var isPrepared: Boolean = false
        private set

    /**
     * Starts true when autoplay is stored or there is no current track. Eagerly makes collection
     * begin at construction, so value reflects the stored flow from the start.
     */
    override val isPlayingFlow: StateFlow<Boolean> = mediaKitLocalDataSource.observeIsClosed().stateIn(
        scope = CoroutineScope(Dispatchers.Default),
        started = SharingStarted.Eagerly,
        initialValue = mediaKitLocalDataSource.observeIsClosed().value || playerController.currentAudiobookId == null
    )

    override val playbackStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // endregion

    // region Audiobook playback data
    override val currentMediaItemFlow: MutableStateFlow<AudiobookMediaItem?> = MutableStateFlow(null)
    // endregion

    // region Track
    override val currentTrackFlow: MutableStateFlow<AudiobookMediaItem.Track?> = MutableStateFlow(null)
    // endregion

    // region Initialization
    init {
        // The initial restore writes the state flows before the child coroutines start, so the
        // playbackData collector, which skips the player's leading null, always writes after it.
        CoroutineScope(Dispatchers.Default).launch {
            // Prepare last played audiobook.
            val lastAudiobookId = playerController.currentAudiobookId
            lastAudiobookId?.let { updateAudiobookAndTrackStateFlow(audiobookId = it) }
            launch { lastAudiobookId?.let { audiobookId ->
                // Runs after the state flows are filled, so the item is exposed even if preparing
                // stops early.
                prepareLastPlayedAudiobook(audiobookId)
            } }

            // Propagate player data changes to audiobook and track state flows.
            launch { playerController.playbackData.dropWhile { it == null }.collectLatest { playbackData ->
                updateAudiobookAndTrackStateFlow(
                    audiobookId = playbackData?.audiobookId?.value,
                    discTrackIndex = playbackData?.discTrackIndex
                )
            } }

            // Propagate player playback state changes to update autoplay flow.
            launch { playerController.playbackState.collect() { playbackState ->
                when (playbackState) {
                    // Any active or paused state clears autoplay. Only a stop with reason
                    // COMPLETED sets it, while a stop by ACTION clears it.
                    AudiobookPlayerPlaybackState.Playing, AudiobookPlayerPlaybackState.Preparing, is AudiobookPlayerPlaybackState.Paused -> {
                        mediaKitLocalDataSource.setIsClosed(false)
                    }
                    is AudiobookPlayerPlaybackState.Stopped -> {
                        when (playbackState.reason) {
                            AudiobookPlayerPlaybackState.Stopped.Reason.COMPLETED -> mediaKitLocalDataSource.setIsClosed(true)
                            AudiobookPlayerPlaybackState.Stopped.Reason.ACTION, AudiobookPlayerPlaybackState.Stopped.Reason.FORCED -> mediaKitLocalDataSource.setIsClosed(false)
                        }
                    }
                    null -> Unit
                }
            } }

            // Observe changes in audiobook data.
            launch { dataUpdateEventUseCase(AudiobookMediaItem::class.java).collectLatest {
                // If there is an active audiobook, reload it and propagate changes to the audiobook state flow.
                currentMediaItemFlow.value?.let { currentAudiobook ->
                    val currentAudiobookId = currentAudiobook.id

                    // A null result keeps the current item unchanged. collectLatest cancels this
                    // reload if another update event arrives first.
                    val updatedCurrentAudiobook = getAudiobookMediaItemUseCase.getMediaItem(AudiobookMediaItem::class.java, currentAudiobookId)

                    // Only propagate valid audiobooks.
                    updatedCurrentAudiobook?.let {
                        // The id is checked again after the suspending reload, because the active
                        // audiobook may have changed meanwhile, and a late result must not
                        // overwrite the newer item.
                        if (it.isValid && currentMediaItemFlow.value?.id == currentAudiobookId) currentMediaItemFlow.value = it
                    }
                }
            } }
        }
    }
    // endregion

    // region Deinitialization
    override fun release() {
        isPrepared = false
    }
    // endregion

    // region Audiobook playback
    override fun setAutoPlay(autoPlay: Boolean) {
        playbackStateFlow.value = autoPlay
    }

    override fun pause() {
        playbackStateFlow.value = false
    }
    // endregion

    // region Track
    override fun reset() {
        // Writes autoplay to the local data source, unlike setAutoPlay, which only writes
        // playbackState.
        mediaKitLocalDataSource.setIsClosed(true)
    }
    // endregion

    // region Remote position
    override suspend fun shouldResumeRemotePosition(): Boolean {
        val currentAudiobook = currentMediaItemFlow.value

        // The provider is never asked when no audiobook is active.
        return when (currentAudiobook == null) {
            true -> false
            false -> remotePositionQuestionProvider.shouldUseRemotePosition() == true
        }
    }
    // endregion

    // region Methods
    /**
     * Prepares last played audiobook into media kit.
     */
    private suspend fun prepareLastPlayedAudiobook(audiobookId: String) {
        // Without a stored position, or if the audiobook can't be loaded, nothing is prepared and
        // the function returns quietly.
        val trackPosition = playerController.getTrackPosition(
            trackId = audiobookId
        ) ?: return

        val audiobook = getAudiobookMediaItemUseCase.getMediaItem(
            ofClass = AudiobookMediaItem::class.java,
            resourceId = audiobookId
        ) ?: return

        prepareAudiobookMediaItemUseCase.prepareMediaItem(
            mediaItem = audiobook,
            targetTrackIndex = trackPosition.trackIndex,
            targetTrackPosition = trackPosition.position.inWholeMilliseconds
        )
    }

    /**
     * Helper function propagating playback data changes to audiobook and track state flows.
     *
     * @param audiobookId Active track's audiobook id.
     * @param discTrackIndex Active track index.
     */
    private suspend fun updateAudiobookAndTrackStateFlow(audiobookId: String? = null, discTrackIndex: DiscTrackIndex? = null) {
        // A null id clears both currentTrackFlow and currentMediaItemFlow.
        val audiobook: AudiobookMediaItem? = when (audiobookId == null) {
            true -> null
            false -> getAudiobookMediaItemUseCase.getMediaItem(
                ofClass = AudiobookMediaItem::class.java,
                resourceId = audiobookId
            )
        }

        // The track is resolved only when both the index and the audiobook are known. The initial
        // restore passes no index, so it leaves currentTrackFlow null.
        currentTrackFlow.value = when (discTrackIndex == null || audiobook == null) {
            true -> null
            false -> audiobook.getTrack(discTrackIndex = discTrackIndex)
        }

        currentMediaItemFlow.value = audiobook
    }
    // endregion
}
