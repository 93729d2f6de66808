/*
 * Wraps a local ExoPlayer and an optional CastPlayer behind one player that moves playback between
 * them as cast session availability changes, and adds audiobook track helpers on top. Every
 * playlist edit and listener registration is passed to super and also mirrored into local lists,
 * so switchCurrentPlayer can move listeners and reload the same queue, index and position onto the
 * newly chosen player. A coroutine started at construction combines two availability sources and
 * drives those switches until release cancels it. Seek forward and back are extended to cross item
 * boundaries, and two polling flows expose position and time left.
 */
package com.gardenex.audiobooks.player.data.player

import androidx.media3.cast.CastPlayer
import androidx.media3.common.C
import androidx.media3.common.CompositeForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Player.Listener
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.ImmutableList
import com.gardenex.audiobooks.player.data.extension.castPlayerSessionAvailabilityFlow
import com.gardenex.audiobooks.player.data.extension.combineSessionAvailability
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId.Companion.trimAfterSeparator
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import kotlin.math.abs
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

@UnstableApi
class AudiobookCompositePlayerImpl(
    private val localPlayer: ExoPlayer,
    castPlayer: CastPlayer?,
    private val castSenderManager: AudiobookCastSenderManager
) : CompositeForwardingPlayer(
    when {
        /**
         * The cast player is chosen at construction only when one is given and already reports an
         * available session; otherwise playback starts on the local player.
         */
        castPlayer != null && castPlayer.isCastSessionAvailable -> castPlayer
        else -> localPlayer
    }
), AudiobookCompositePlayer {

    // Mirror of the queue set through this class; switchCurrentPlayer hands it to the new player,
    // so every playlist override here must edit it in step with super.
    private val mediaItems = mutableListOf<MediaItem>()
    // Listeners registered through addListener, kept so a switch can move them from the old player
    // to the new one.
    private val listeners = mutableListOf<Listener>()

    // Index last reported by castMediaIndexListener, used as the start index when playback returns
    // to the local player; stays C.INDEX_UNSET until a transition with an item is seen.
    private var currentIndex = C.INDEX_UNSET
    private var sessionJob: Job? = null

    init {
        castPlayer?.let { castPlayer ->
            sessionJob?.cancel()
            // This scope is tied to no lifecycle, so collection continues until release cancels
            // sessionJob.
            sessionJob = CoroutineScope(Dispatchers.Main).launch {

                combineSessionAvailability(
                    castPlayer.castPlayerSessionAvailabilityFlow(),
                    castSenderManager.getSessionAvailability()
                )
                    .collect { state ->
                        Timber.d("SessionAvailabilityState: $state")
                        // Available moves to the cast player; Unavailable returns to the local
                        // player unless the state sets keepCurrentPlayer.
                        when (state) {
                            CastSenderSessionAvailabilityState.Available -> switchCurrentPlayer(
                                castPlayer
                            )

                            is CastSenderSessionAvailabilityState.Unavailable -> {
                                if (!state.keepCurrentPlayer) {
                                    switchCurrentPlayer(localPlayer)
                                }
                            }
                        }
                    }
            }
        }
    }

    private fun switchCurrentPlayer(newPlayer: Player) {
        Timber.d("ChangeCurrentPlayer: $newPlayer")

        // Switching to the player already in a does nothing, so repeated Available states cause no
        // reload.
        if (newPlayer != a) {
            val isLocal = newPlayer is ExoPlayer
            if (isLocal) {
                // The index listener sits only on a CastPlayer, so currentIndex follows cast
                // transitions and is left alone while local.
                a.removeListener(castMediaIndexListener)
            } else if (newPlayer is CastPlayer) {
                newPlayer.addListener(castMediaIndexListener)
            }

            // Each registered listener is moved across so callers keep receiving events after the
            // switch.
            listeners.forEach {
                a.removeListener(it)
                newPlayer.addListener(it)
            }
            // only operate on the new player if the old one was prepared
            if (a.playbackState != Player.STATE_IDLE) {
                // playWhenReady carries over, but a local target is then paused so sound does not
                // suddenly resume on the device.
                newPlayer.playWhenReady = a.playWhenReady
                if (isLocal) { // do not start playing when switching back to the local player
                    newPlayer.pause()
                }
                // Local targets start at currentIndex as last seen on the cast side; cast targets
                // start at the old player's own index; both use the old content position, e.g.
                // item 3 at 42000 ms.
                newPlayer.setMediaItems(
                    mediaItems,
                    if (isLocal) currentIndex else a.currentMediaItemIndex,
                    a.contentPosition
                )
                newPlayer.prepare()
            }
            // The old player is emptied and stopped before a is replaced, so the queue is loaded
            // on one player at a time.
            a.clearMediaItems()
            a.stop()
            a = newPlayer
        }
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        super.setMediaItems(mediaItems)
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)
    }

    override val audiobookId: String?
        get() {
            return currentTrackId?.let { AudiobookDiscTrackId(it).getAudiobookId().value }
        }

    override val currentTrackId: String?
        get() {
            return currentMediaId?.let { it.trimAfterSeparator().value }
        }

    override val currentTrackPosition: Duration
        get() {
            return a.currentPosition.toDuration(DurationUnit.MILLISECONDS)
        }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) {
        super.replaceMediaItems(fromIndex, toIndex, mediaItems)
        // Clears the span [fromIndex, toIndex) and inserts the new items at fromIndex, matching
        // the replaced range.
        this.mediaItems.subList(fromIndex, toIndex).clear()
        this.mediaItems.addAll(fromIndex, mediaItems)
    }

    override val currentTrackTimeLeft: Duration
        get() {
            // Absolute gap between duration and position in milliseconds, e.g. 300000 and 120000
            // give 180000 ms.
            return abs(a.duration - a.currentPosition).toDuration(DurationUnit.MILLISECONDS)
        }

    override fun removeMediaItem(index: Int) {
        super.removeMediaItem(index)
        mediaItems.removeAt(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        super.removeMediaItems(fromIndex, toIndex)
        // Removes from the end of the range so earlier indices stay valid, e.g. fromIndex 2,
        // toIndex 5 removes indices 4, 3, then 2.
        for (i in toIndex - fromIndex - 1 downTo 0) mediaItems.removeAt(fromIndex + i)
    }

    override val previousTrackItem: MediaItem?
        get() {
            // Null when a reports no previous item; otherwise resolved through getMediaItemAt.
            return if (a.hasPreviousMediaItem()) getMediaItemAt(a.previousMediaItemIndex) else null
        }

    override val currentMediaId: String?
        get() {
            return a.currentMediaItem?.mediaId
        }

    // Polls forever every delayMs; with skipPaused, ticks while a is not playing emit nothing but
    // still wait. Ends only when the collector is cancelled, and flowOn runs the loop and its
    // reads of a on the main dispatcher.
    override fun observeTrackTimeLeft(delayMs: Long, skipPaused: Boolean): Flow<Duration> = flow {
        while (true) {
            if (skipPaused) { if (a.isPlaying) emit(currentTrackTimeLeft) }
            else emit(currentTrackTimeLeft)
            delay(delayMs)
        }
    }.flowOn(Dispatchers.Main)

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        super.addMediaItems(index, mediaItems)
        this.mediaItems.addAll(index, mediaItems)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        super.setMediaItem(mediaItem)
        this.mediaItems.clear()
        this.mediaItems.add(mediaItem)
    }

    override val nextTrackItem: MediaItem?
        get() {
            return if (a.hasNextMediaItem()) getMediaItemAt(a.nextMediaItemIndex) else null
        }

    override fun observeTrackPosition(delayMs: Long, skipPaused: Boolean): Flow<Duration> = flow {
        while (true) {
            if (skipPaused) { if (a.isPlaying) emit(currentTrackPosition) }
            else emit(currentTrackPosition)
            delay(delayMs)
        }
    }.flowOn(Dispatchers.Main)

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        super.setMediaItem(mediaItem, startPositionMs)
        this.mediaItems.clear()
        this.mediaItems.add(mediaItem)
    }

    override fun removeListener(listener: Listener) {
        super.removeListener(listener)
        this.listeners.remove(listener)
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        super.moveMediaItem(currentIndex, newIndex)
        // Removing first and then inserting at newIndex in the shortened list leaves the item at
        // newIndex.
        mediaItems.add(newIndex, mediaItems.removeAt(currentIndex))
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        super.moveMediaItems(fromIndex, toIndex, newIndex)
        val removedItems = ArrayDeque<MediaItem>()
        // Taking items from the end with addFirst keeps their order, e.g. fromIndex 1, toIndex 3
        // removes index 2 then 1 and yields [item1, item2].
        for (i in toIndex - fromIndex - 1 downTo 0) removedItems.addFirst(mediaItems.removeAt(fromIndex + i))
        // newIndex is clamped because the mirror has shrunk by the removed count.
        mediaItems.addAll(min(newIndex, mediaItems.size), removedItems)
    }

    override fun addListener(listener: Listener) {
        super.addListener(listener)
        this.listeners.add(listener)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        super.addMediaItems(mediaItems)
        this.mediaItems.addAll(mediaItems)
    }

    override fun clearMediaItems() {
        super.clearMediaItems()
        this.mediaItems.clear()
    }

    override fun release() {
        // Stops availability collection first so no switch can happen while the player is
        // released.
        sessionJob?.cancel()
        sessionJob = null

        removeListener(castMediaIndexListener)
        mediaItems.clear()
        super.release()
    }

    override fun stop() {
        super.stop()
        // When the cast player is current, stopping is followed by castSenderManager.startCasting.
        if (a is CastPlayer) {
            castSenderManager.startCasting()
        }
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        super.replaceMediaItem(index, mediaItem)
        mediaItems[index] = mediaItem
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) {
        super.setMediaItems(mediaItems, startIndex, startPositionMs)
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)
    }

    override fun seekForward() {
        // When the increment reaches past the end of the current item, continue into the next item
        val increment = a.seekForwardIncrement.toDuration(DurationUnit.MILLISECONDS)
        val offset = currentTrackTimeLeft

        if (increment > offset) {
            val currentIndex = a.currentMediaItemIndex
            val newPosition = abs((offset - increment).inWholeMilliseconds)
            seekTo(currentIndex + 1, newPosition)
        } else {
            super.seekForward()
        }
    }

    override fun seekBack() {
        // When the increment reaches before the start of the current item, continue into the previous item
        val currentIndex = a.currentMediaItemIndex
        val duration = currentTrackPosition
        val increment = a.seekBackIncrement.toDuration(DurationUnit.MILLISECONDS)

        // Crossing back applies only when the position is closer to the start than the increment
        // and a previous item exists.
        if (duration < increment && currentIndex > 0) {
            val previousIndex = currentIndex - 1
            // Previous item duration comes from its metadata extras; null extras leave
            // prevDuration null.
            val prevDuration = getMediaItemAt(previousIndex).mediaMetadata.extras?.let {
                it.getLong("ITEM_METADATA_EXTRAS_DURATION")
            }?.toDuration(DurationUnit.MILLISECONDS)
            val newPosition = prevDuration?.let {
                // Example: position 3000 ms, increment 10000 ms, previous duration 60000 ms gives
                // 60000 minus 7000, so 53000 ms.
                val prevPosition = increment - duration
                abs((it - prevPosition).inWholeMilliseconds)
            }

            // Without a known previous duration the normal seekBack is used.
            if (newPosition == null) {
                super.seekBack()
            } else {
                seekTo(previousIndex, newPosition)
            }
        } else {
            super.seekBack()
        }
    }

    // Declared before the second init because Kotlin runs initializers in order, so the listener
    // exists when it is attached there.
    private val castMediaIndexListener = object: Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Records a's index after each transition, or C.INDEX_UNSET when the transition has no
            // item.
            currentIndex = if (mediaItem != null) a.currentMediaItemIndex else C.INDEX_UNSET
        }
    }

    init {
        // Attached here as well when the cast player is already current at construction.
        if (a is CastPlayer) a.addListener(castMediaIndexListener)
    }
}
