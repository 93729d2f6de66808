/*
 * Adapts a media3 player, reached through the connector, to the domain browser interface. The
 * listener copies player events into four StateFlows: volume, playback data, playback state and
 * speed. Each command switches to the Main dispatcher, fetches the browser, and does nothing if
 * none is returned. Speed is read from storage once at construction and written back whenever it
 * changes. play() either seeks within the audiobook that is already loaded or reloads its media
 * items.
 */
package com.gardenex.audiobooks.player.data.browser

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.gardenex.audiobooks.player.data.toPlaybackState
import com.gardenex.audiobooks.player.data.extension.getAbsoluteTrackIndex
import com.gardenex.audiobooks.player.data.extension.setMediaItems
import com.gardenex.audiobooks.player.data.extension.toPlaybackData
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.browser.AudiobookPlayerMediaBrowser
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Provides a proxy for access to the browser.
 */
internal class AudiobookPlayerMediaBrowserImpl @Inject constructor(
    @ApplicationContext context: Context,
    configurationProvider: AudiobookPlayerConfigurationProvider,
    private val storageRepository: AudiobookPlayerStorageRepository
) : AudiobookPlayerMediaBrowser {

    /**
     * Starts at 0 until onDeviceVolumeChanged or setVolume updates it, and setVolume compares
     * against it to skip unchanged levels.
     */
    private val volume = MutableStateFlow(0)
    private val playbackData = MutableStateFlow<AudiobookPlayerPlaybackData?>(null)
    /**
     * Starting as Stopped(COMPLETED) makes the first play() reload media items instead of seeking.
     */
    private val playbackState = MutableStateFlow<AudiobookPlayerPlaybackState>(AudiobookPlayerPlaybackState.Stopped(AudiobookPlayerPlaybackState.Stopped.Reason.COMPLETED))
    private val playbackSpeed = MutableStateFlow(storageRepository.getPlaybackSpeed())

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            Timber.i("OnMediaItemTransition: mediaItem id = ${mediaItem?.mediaId}")

            // A null media item, or a mediaId whose conversion throws, leaves playbackData null
            // rather than keeping the previous value.
            playbackData.value = mediaItem?.run {
                try {
                    mediaId.toPlaybackData()
                } catch (e: Exception) {
                    Timber.e("ToPlaybackData: MediaItem mediaId is probably empty, this should not happen.")
                    null
                }
            }
        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            Timber.i("DeviceVolumeChanged: volume = $volume")
            this@AudiobookPlayerMediaBrowserImpl.volume.value = volume
        }

        override fun onEvents(player: Player, events: Player.Events) {
            // A null result from toPlaybackState leaves the state as it was. The comparison only
            // limits logging to real changes, because a StateFlow already drops equal values.
            events.toPlaybackState(player)?.let { state ->
                if (playbackState.value != state) {
                    Timber.i("PlaybackStateChanged: state = $state")
                    playbackState.value = state
                }
            }
        }
    }

    /**
     * The first callback applies the current stored speed to a browser it is given. The second
     * resets the state to Stopped(COMPLETED).
     */
    private val connector = AudiobookPlayerMediaBrowserConnector(
        context,
        playerListener,
        configurationProvider,
        { browser -> browser.setPlaybackSpeed(playbackSpeed.value.value) },
        { playbackState.value = AudiobookPlayerPlaybackState.Stopped(AudiobookPlayerPlaybackState.Stopped.Reason.COMPLETED) }
    )

    /**
     * The queue is cleared after stopping, so a later prepare or play has to set media items
     * again.
     */
    suspend fun stop() {
        withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.apply {
                stop()
                clearMediaItems()
            }
        }
    }

    override suspend fun pause() {
        withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.apply {
                pause()
            }
        }
    }

    //region Playback speed

    override fun getPlaybackSpeed(): StateFlow<AudiobookPlayerPlaybackSpeed> {
        return playbackSpeed
    }

    override suspend fun setPlaybackSpeed(playbackSpeed: AudiobookPlayerPlaybackSpeed) {
        withContext(Dispatchers.Main) {
            // An unchanged speed returns here without touching storage or the browser.
            if (this@AudiobookPlayerMediaBrowserImpl.playbackSpeed.value == playbackSpeed) {
                return@withContext
            }

            // The flow and storage are updated before the browser is fetched, so both change even
            // when no browser is available.
            this@AudiobookPlayerMediaBrowserImpl.playbackSpeed.value = playbackSpeed
            this@AudiobookPlayerMediaBrowserImpl.storageRepository.setPlaybackSpeed(playbackSpeed)
            connector.getOrAwaitMediaBrowser()?.apply {
                setPlaybackSpeed(playbackSpeed.value)
            }
        }
    }

    //endregion

    suspend fun getMaxVolume(): Int {
        // Returns 0 when no browser is available.
        return withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.run {
                deviceInfo.maxVolume
            } ?: 0
        }
    }

    suspend fun hasNextMediaItem(): Boolean {
        return withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.run {
                hasNextMediaItem()
            } ?: false
        }
    }

    override fun getPlaybackData(): StateFlow<AudiobookPlayerPlaybackData?> {
        return playbackData
    }

    suspend fun setVolume(level: Int) {
        withContext(Dispatchers.Main) {
            if (volume.value == level) {
                return@withContext
            }

            // As with speed, the flow is updated first and keeps the new level even when no
            // browser is returned.
            volume.value = level
            connector.getOrAwaitMediaBrowser()?.apply {
                setDeviceVolume(level, C.VOLUME_FLAG_PLAY_SOUND)
            }
        }
    }

    override fun getPlaybackState(): StateFlow<AudiobookPlayerPlaybackState> {
        return playbackState
    }

    /**
     * Loads the items at the given track and position, then clears playWhenReady so playback stays
     * paused until play() is called.
     */
    suspend fun prepare(
        audiobook: AudiobookPlayerModel.Audiobook,
        trackIndex: DiscTrackIndex,
        position: Duration
    ) {
        withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.apply {
                setMediaItems(audiobook, trackIndex, position)
                prepare()
                playWhenReady = false
            }
        }
    }

    fun getVolume(): StateFlow<Int> {
        return volume
    }

    suspend fun play(
        audiobook: AudiobookPlayerModel.Audiobook,
        trackIndex: DiscTrackIndex?,
        position: Duration?,
        forceReload: Boolean
    ) {
        withContext(Dispatchers.Main) {
            // Without a browser, the call ends here and no state changes.
            val browser = connector.getOrAwaitMediaBrowser() ?: return@withContext

            // The same audiobook is already loaded, so only seek within it
            if (!forceReload && playbackState.value !is AudiobookPlayerPlaybackState.Stopped) {
                val currentAudiobookId = playbackData.value?.audiobookId
                // Seeking requires all four conditions: no forced reload, a non-Stopped state, a
                // matching audiobook id and a non-null track index. A null position seeks to 0 ms
                // of that track. Otherwise execution falls through to a full reload.
                if (currentAudiobookId != null && currentAudiobookId == audiobook.id && trackIndex != null) {
                    browser.seekTo(audiobook.getAbsoluteTrackIndex(trackIndex), (position ?: Duration.ZERO).inWholeMilliseconds)
                    browser.playWhenReady = true
                    return@withContext
                }
            }

            // The reload path passes trackIndex and position through unchanged, even when they are
            // null.
            browser.setMediaItems(audiobook, trackIndex, position)
            browser.prepare()
            browser.playWhenReady = true
        }
    }

    suspend fun seekToNext() {
        withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.let { browser ->
                browser.seekToNext()
            }
        }
    }

    suspend fun seekToPrevious() {
        withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.let { browser ->
                browser.seekToPrevious()
            }
        }
    }

    override suspend fun preparePlayback(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex,
        positionMs: Long
    ) {
        // Converts milliseconds to a Duration, for example 90000 becomes 90 seconds.
        prepare(audiobook, discTrackIndex, positionMs.milliseconds)
    }

    /**
     * Without [playWhenReady] the audiobook is only prepared, from its first track when no index is
     * given.
     */
    override suspend fun loadAudiobook(
        audiobook: AudiobookPlayerModel.Audiobook,
        discTrackIndex: DiscTrackIndex?,
        position: Duration?,
        playWhenReady: Boolean
    ) {
        if (playWhenReady) {
            play(audiobook, discTrackIndex, position, forceReload = false)
        } else {
            // A null index becomes DiscTrackIndex.zero and a null position becomes Duration.ZERO,
            // because prepare needs both values.
            prepare(audiobook, discTrackIndex ?: DiscTrackIndex.zero, position ?: Duration.ZERO)
        }
    }

    override suspend fun play() {
        withContext(Dispatchers.Main) {
            connector.getOrAwaitMediaBrowser()?.apply {
                play()
            }
        }
    }

    override suspend fun isPlaying(): Boolean {
        return withContext(Dispatchers.Main) {
            // Reports false when no browser is available, so the caller cannot tell that case
            // apart from a paused player.
            connector.getOrAwaitMediaBrowser()?.isPlaying ?: false
        }
    }

    override suspend fun disconnect() {
        // Unlike the other commands, this call is not moved to the Main dispatcher here.
        connector.disconnect()
    }

    //region Volume slider

    // The player screen's slider uses these three as its value, maximum and setter.

    override fun getCurrentTrackIndex(): StateFlow<Int> = getVolume()

    override suspend fun getPlaybackPosition(): Int = getMaxVolume()

    override suspend fun skipToTrack(trackIndex: Int) {
        setVolume(trackIndex)
    }

    //endregion
}
