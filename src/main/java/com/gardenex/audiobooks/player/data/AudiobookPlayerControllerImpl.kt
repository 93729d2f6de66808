/*
 * Implements the player controller as a facade with no state of its own. Playback commands and
 * playback state flows go to the media browser, sleep-timer state and events go to the sleep
 * timer, and cast-button setup goes to the cast sender manager. Saved audiobook ids and positions
 * are read from the storage repository. Loading or preparing playback can also queue a download
 * first, but only when the permanent cache is configured to keep data, and the priority depends on
 * the entry point.
 */
package com.gardenex.audiobooks.player.data

import android.view.View
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.domain.sleeptimer.AudiobookPlayerSleepTimer
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow

class AudiobookPlayerControllerImpl @Inject constructor(
    private val mediaBrowser: AudiobookPlayerMediaBrowser,
    private val downloadManager: AudiobookDownloadManager,
    private val sleepTimer: AudiobookPlayerSleepTimer,
    private val castSenderManager: AudiobookCastSenderManager,
    private val storageRepository: AudiobookPlayerStorageRepository,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
) : AudiobookPlayerController {

    /**
     * Each read asks the media browser again, so the flow returned is whatever the browser
     * currently hands out; the three getters below work the same way.
     */
    override val playbackData: StateFlow<AudiobookPlayerPlaybackData?>
        get() = mediaBrowser.getPlaybackData()
    override val playbackState: StateFlow<AudiobookPlayerPlaybackState?>
        get() = mediaBrowser.getPlaybackState()
    override val playbackSpeed: StateFlow<AudiobookPlayerPlaybackSpeed>
        get() = mediaBrowser.getPlaybackSpeed()
    override val currentTrackIndex: StateFlow<Int>
        get() = mediaBrowser.getCurrentTrackIndex()

    override val sleepTimerState: StateFlow<AudiobookPlayerSleepTimerState>
        get() = sleepTimer.state

    /**
     * Null when the storage repository has no current audiobook; otherwise it unwraps the stored
     * id to its raw string.
     */
    override val currentAudiobookId: String?
        get() = storageRepository.getCurrentAudiobookId()?.value

    /**
     * Offers every speed value in enum declaration order, with no filtering.
     */
    override val availablePlaybackSpeeds: List<AudiobookPlayerPlaybackSpeed>
        get() = AudiobookPlayerPlaybackSpeed.entries

    /**
     * The only use of the container view is to attach the cast button.
     */
    override fun attachPlayerView(containerView: View) {
        castSenderManager.attachCastButton(containerView)
    }

    override suspend fun loadAudiobook(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        position: Duration?,
        playWhenReady: Boolean,
    ) {
        // The download is queued before the media browser loads, so it is already queued when
        // loading begins. High priority puts the loaded audiobook ahead of startDownload and
        // preparePlayback requests. A null discTrackIndex is passed through unchanged. With the
        // permanent cache disabled, nothing is queued.
        if (configurationProvider.permanentCache.keepCache) {
            downloadManager.enqueueDownload(
                audiobookId = audiobook.id.value,
                discTrackIndex = discTrackIndex,
                priority = AudiobookTrackDownloadPriority.High,
            )
        }

        mediaBrowser.loadAudiobook(audiobook, discTrackIndex, position, playWhenReady)
    }

    /**
     * Follows the same order as loadAudiobook: the download is queued before the browser call.
     * Here the priority is Medium, the disc-track index cannot be null and the position is a Long
     * rather than a Duration.
     */
    override suspend fun preparePlayback(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex,
        position: Long,
    ) {
        if (configurationProvider.permanentCache.keepCache) {
            downloadManager.enqueueDownload(
                audiobookId = audiobook.id.value,
                discTrackIndex = discTrackIndex,
                priority = AudiobookTrackDownloadPriority.Medium,
            )
        }

        mediaBrowser.preparePlayback(audiobook, discTrackIndex, position)
    }

    override suspend fun pause() {
        mediaBrowser.pause()
    }

    override suspend fun play() {
        mediaBrowser.play()
    }

    override suspend fun setPlaybackSpeed(value: AudiobookPlayerPlaybackSpeed) {
        mediaBrowser.setPlaybackSpeed(value)
    }

    override suspend fun getPlaybackPosition(): Int {
        return mediaBrowser.getPlaybackPosition()
    }

    /**
     * Not suspending: the raw id is wrapped in AudiobookId and the stored position is returned, or
     * null if the repository has none.
     */
    override fun getTrackPosition(audiobookId: String): TrackPosition? {
        return storageRepository.getPosition(AudiobookId(audiobookId))
    }

    override suspend fun skipToTrack(index: Int) {
        mediaBrowser.skipToTrack(index)
    }

    /**
     * Fire-and-forget; the timer's resulting state is observed through sleepTimerState.
     */
    override fun sendSleepTimerEvent(event: AudiobookPlayerSleepTimerEvent) {
        sleepTimer.sendEvent(event)
    }

    override suspend fun getSleepTimerEvents(): List<AudiobookPlayerSleepTimerEvent> {
        return sleepTimer.getAllEvents()
    }
}
