/*
 * Binds a media3 Player to an inflated control layout and keeps its buttons, time bar, and elapsed
 * and remaining-time labels in step with the player's state. One inner listener receives player
 * events, time-bar scrub callbacks and button clicks, and routes them into update methods. Those
 * methods share cached timeline figures: total duration, the offset of the current window and the
 * last seen positions. Updates run only while the view is both attached and visible, and attaching
 * or becoming visible triggers a full refresh. While playback runs, progress keeps itself going by
 * reposting a single runnable, and media keys are turned into player commands once a player is
 * set.
 */
package com.gardenex.audiobooks.player.presentation.view.control

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

import com.google.common.util.concurrent.ListenableFuture
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlProgressUpdateListener
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService

import cz.vodafone.galerie.R

import java.util.Formatter
import java.util.Locale

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.guava.await

/**
 * Abstract base that inflates playerControlLayoutId into itself; the layout decides which controls
 * exist, since every view lookup may return null and each update skips views that are absent.
 */
@androidx.annotation.OptIn(UnstableApi::class)
abstract class AudiobookLegacyBasePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    playerControlLayoutId: Int,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Scratch Period and Window objects that timeline queries fill in, reused on every update
     * instead of allocated per call.
     */
    private val period: Timeline.Period = Timeline.Period()
    private val window: Timeline.Window = Timeline.Window()
    private val componentListener: ComponentListener = ComponentListener()
    /**
     * Builder and formatter shared by every time-to-text conversion for both labels.
     */
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending progress tick before
     * another is posted.
     */
    private val updateProgressAction: Runnable = Runnable { updateProgress() }
    /**
     * Resource percentages scaled to alpha, so a value of 40 gives 0.4; updateButton applies these
     * to enabled and disabled controls.
     */
    private val buttonAlphaEnabled: Float = context.resources.getInteger(R.integer.exo_media_button_opacity_percentage_enabled) / 100f
    private val buttonAlphaDisabled: Float = context.resources.getInteger(R.integer.exo_media_button_opacity_percentage_disabled) / 100f
    /**
     * Together with visibility, this gates every update method, so no work or ticking happens
     * while detached.
     */
    private var isAttached: Boolean = false
    /**
     * Set by updateTimeline and read by onScrubStop to map a time-bar position back to a window
     * index.
     */
    private var canUseMultiWindowTimeBar: Boolean = false
    /**
     * While true, updateProgress leaves the position labels to the scrub callbacks so the dragged
     * time is not overwritten.
     */
    private var isScrubbing: Boolean = false
    /**
     * Total span shown on the time bar, computed by updateTimeline.
     */
    private var durationMs: Long = 0
    /**
     * Start of the current window within the time bar's span; it is added to the player position
     * so both share one scale.
     */
    private var positionOffsetMs: Long = 0
    /**
     * TIME_UNSET makes the first updateProgress call count as a change.
     */
    private var lastPositionMs: Long = C.TIME_UNSET
    private var lastBufferedPositionMs: Long = C.TIME_UNSET

    /**
     * Assigning a player moves the listener to it and refreshes the controls; the null-player case
     * leaves the timeline values untouched because updateTimeline acts only when a player is set.
     */
    internal var player: Player? = null
        set(value) {
            // Listener callbacks touch views, so the setter must run on the main thread and the
            // player must report the main looper; otherwise the assertions throw.
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
            Assertions.checkArgument(value == null || value.applicationLooper == Looper.getMainLooper())
            // Reassigning the same instance returns early, so the listener is never registered
            // twice.
            if (field == value) {
                return
            }

            // The old player is detached first so it stops driving this view after the swap.
            field?.let {
                it.removeListener(componentListener)
            }

            field = value

            value?.let {
                it.addListener(componentListener)
            }

            updatePlayPauseButtons()
            updateNavigationState()
            updateTimeline()
        }

    var timeBarMinUpdateIntervalMs: Int = 200
        set(value) {
            // Clamped to 16–1000 ms, so 5 becomes 16 and 5000 becomes 1000; updateProgress uses it
            // as the floor for its tick delay.
            field = Util.constrainValue(value, 16, 1000)
        }

    var showMultiWindowTimeBar: Boolean = false
        set(value) {
            field = value
            // Recomputed because multi-window mode changes both the total duration and the offset
            // of the current window.
            updateTimeline()
        }

    /**
     * Notified from updateProgress only when the position or the buffered position changed since
     * the last tick.
     */
    var progressUpdateListener: AudiobookControlProgressUpdateListener? = null

    /**
     * When non-null, this replaces the default button actions in ComponentListener.onClick.
     */
    var buttonOnClickListener: AudiobookControlButtonOnClickListener? = null

    private val timeBar: TimeBar?

    private val positionView: TextView?

    private val durationView: TextView?

    private val playButton: View?

    private val pauseButton: View?

    private val previousButton: View?

    private val nextButton: View?

    private val rewindButton: View?

    private val fastForwardButton: View?

    init {
        // Inflating with a root returns that root, so the focus setting lets children take focus
        // before this view.
        val playerControlView = inflate(context, playerControlLayoutId, this)
        (playerControlView as ViewGroup).descendantFocusability = FOCUS_AFTER_DESCENDANTS

        // The layout may hold a real TimeBar, a placeholder that is swapped for a DefaultTimeBar,
        // or neither, in which case seeking from the UI is unavailable.
        val timeBarInternal: TimeBar? = findViewById<View>(R.id.exo_progress) as TimeBar?
        val timeBarPlaceholder: View? = findViewById(R.id.exo_progress_placeholder)
        timeBar = if (timeBarInternal != null) {
            timeBarInternal
        } else if (timeBarPlaceholder != null) {
            // Replace the placeholder with a default time bar at the same position.
            val timeBarView = DefaultTimeBar(context, null, 0)
            timeBarView.id = R.id.exo_progress
            timeBarView.layoutParams = timeBarPlaceholder.layoutParams
            (timeBarPlaceholder.parent as ViewGroup).run {
                // Inserting at the placeholder's index with its layout params keeps sibling order
                // and sizing unchanged.
                val timeBarIndex: Int = indexOfChild(timeBarPlaceholder)
                removeView(timeBarPlaceholder)
                addView(timeBarView, timeBarIndex)
            }
            timeBarView
        } else {
            null
        }

        positionView = findViewById(R.id.exo_position)
        // Despite its name, durationView receives the remaining time from updateRemainingText.
        durationView = findViewById(R.id.remaining_time)

        timeBar?.let {
            // Scrub events from the bar go to componentListener, which seeks when scrubbing stops.
            it.addListener(componentListener)
        }

        // Every button shares componentListener, whose onClick tells them apart by view identity.
        playButton = findViewById(R.id.exo_play)
        playButton?.let {
            it.setOnClickListener(componentListener)
        }

        pauseButton = findViewById(R.id.exo_pause)
        pauseButton?.let {
            it.setOnClickListener(componentListener)
        }

        previousButton = findViewById(R.id.exo_prev)
        previousButton?.let {
            it.setOnClickListener(componentListener)
        }

        nextButton = findViewById(R.id.exo_next)
        nextButton?.let {
            it.setOnClickListener(componentListener)
        }

        rewindButton = findViewById(R.id.exo_rew)
        rewindButton?.let {
            it.setOnClickListener(componentListener)
        }

        fastForwardButton = findViewById(R.id.exo_ffwd)
        fastForwardButton?.let {
            it.setOnClickListener(componentListener)
        }
    }

    /**
     * Suspends until a controller is available, reusing the provider's future when it has finished
     * and was not cancelled, so get() does not block. A cancelled or still-pending future, or none
     * at all, leads to a new MediaController connected to the library service. That future is
     * stored back in the provider before awaiting, and a provider without a context yields a null
     * player. It must be called on the main thread because of the setter's assertions.
     */
    suspend fun setControllerProvider(provider: AudiobookPlayerMediaControllerProvider) {
        player = provider.controllerFuture?.let { controllerFuture ->
            if (controllerFuture.isCancelled) {
                null
            } else {
                if (controllerFuture.isDone) controllerFuture.get() else null
            }
        } ?: run {
            provider.context?.let {
                val controllerFuture: ListenableFuture<MediaController> = MediaController.Builder(
                    it,
                    SessionToken(it, ComponentName(it, AudiobookPlayerMediaLibraryService::class.java)),
                ).buildAsync()
                provider.controllerFuture = controllerFuture
                controllerFuture.await()
            }
        }
    }

    /**
     * A null view means the layout lacks that control and is ignored; alpha mirrors the enabled
     * state.
     */
    private fun updateButton(
        view: View?,
        showButton: Boolean,
        enabled: Boolean,
    ) {
        if (view == null) {
            return
        }

        view.isEnabled = enabled
        view.alpha = if (enabled) buttonAlphaEnabled else buttonAlphaDisabled
        view.visibility = if (showButton) View.VISIBLE else View.GONE
    }

    /**
     * Each control is enabled exactly when the matching player command is available; with no
     * player, every control is shown but disabled, including seeking on the time bar.
     */
    private fun updateNavigationState() {
        if (visibility != View.VISIBLE || !isAttached) {
            return
        }

        var enableSeeking = false
        var enableRewind = false
        var enableFastForward = false
        var enablePrevious = false
        var enableNext = false

        player?.run {
            enableSeeking = this.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
            enablePrevious = this.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS)
            enableRewind = this.isCommandAvailable(Player.COMMAND_SEEK_BACK)
            enableFastForward = this.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)
            enableNext = this.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT)
        }

        updateButton(previousButton, true, enablePrevious)
        updateButton(rewindButton, true, enableRewind)
        updateButton(fastForwardButton, true, enableFastForward)
        updateButton(nextButton, true, enableNext)

        timeBar?.let { it.setEnabled(enableSeeking) }
    }

    private fun updatePlayPauseButtons() {
        if (visibility != View.VISIBLE || !isAttached) {
            return
        }

        // This single decision drives which of play and pause is visible; exactly one is shown
        // when both exist.
        val shouldShowPlayButton: Boolean = Util.shouldShowPlayButton(player, true)
        var requestPlayPauseFocus = false
        var requestPlayPauseAccessibilityFocus = false

        // Focus is moved to the other button when the focused one gets hidden.
        playButton?.let {
            // Records whether the button about to be hidden holds input or accessibility focus, so
            // that focus can move to its replacement.
            requestPlayPauseFocus = !shouldShowPlayButton && it.isFocused
            requestPlayPauseAccessibilityFocus = !shouldShowPlayButton && it.isAccessibilityFocused
            it.visibility = if (shouldShowPlayButton) View.VISIBLE else View.GONE
        }

        pauseButton?.let {
            requestPlayPauseFocus = requestPlayPauseFocus or (shouldShowPlayButton && it.isFocused)
            requestPlayPauseAccessibilityFocus = requestPlayPauseAccessibilityFocus or (shouldShowPlayButton && it.isAccessibilityFocused)
            it.visibility = if (shouldShowPlayButton) View.GONE else View.VISIBLE
        }

        // Hands focus to whichever button is now visible, so keyboard and D-pad users are not left
        // on a GONE view.
        if (requestPlayPauseFocus) {
            if (Util.shouldShowPlayButton(player, true)) {
                playButton?.requestFocus()
            } else if (!Util.shouldShowPlayButton(player, true)) {
                pauseButton?.requestFocus()
            }
        }

        if (requestPlayPauseAccessibilityFocus) {
            if (Util.shouldShowPlayButton(player, true)) {
                playButton?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else if (!Util.shouldShowPlayButton(player, true)) {
                pauseButton?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * Handled media keys are consumed whenever a player is set, on both down and up. Fast forward
     * and rewind act on every down event, including auto-repeat, while the other keys act only on
     * the first press (repeatCount 0) so holding them does not toggle repeatedly.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode: Int = event.keyCode
        val player: Player? = player

        return when {
            // Without a player, or for other keys, normal view dispatch applies.
            player == null || !isHandledMediaKey(keyCode) -> {
                super.dispatchKeyEvent(event)
            }

            event.action == KeyEvent.ACTION_DOWN -> {
                when {
                    keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        // Fast forward is ignored once playback has ended.
                        if (player.playbackState != Player.STATE_ENDED) {
                            player.seekForward()
                        }
                    }

                    keyCode == KeyEvent.KEYCODE_MEDIA_REWIND -> {
                        player.seekBack()
                    }

                    event.repeatCount == 0 -> {
                        when (keyCode) {
                            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                            KeyEvent.KEYCODE_HEADSETHOOK -> {
                                Util.handlePlayPauseButtonAction(player, true)
                            }

                            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                                Util.handlePlayButtonAction(player)
                            }

                            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                                Util.handlePauseButtonAction(player)
                            }

                            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                                player.seekToNext()
                            }

                            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                                player.seekToPrevious()
                            }
                        }
                    }
                }

                true
            }

            else -> {
                // Key-up and other actions for handled keys are swallowed so they do not reach
                // other views.
                true
            }
        }
    }

    /**
     * The set of keys dispatchKeyEvent consumes; anything else falls through to normal dispatch.
     */
    private fun isHandledMediaKey(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_MEDIA_REWIND,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                true
            }

            else -> {
                false
            }
        }
    }

    private fun setPositionText(position: Long) {
        positionView?.let {
            it.text = Util.getStringForTime(formatBuilder, formatter, position)
        }
    }

    /**
     * Positions are expressed on the time bar's scale, so an offset of 60000 and a player position
     * of 5000 give 65000. Without a player both values stay 0.
     */
    private fun updateProgress() {
        if (visibility != View.VISIBLE || !isAttached) {
            return
        }

        var position = 0L
        var bufferedPosition = 0L

        player?.let {
            position = positionOffsetMs + it.currentPosition
            bufferedPosition = positionOffsetMs + it.bufferedPosition
        }

        // The change flags are computed before the cached values are overwritten, so listeners
        // fire only on real movement.
        val positionChanged = position != lastPositionMs
        val bufferedPositionChanged = bufferedPosition != lastBufferedPositionMs
        lastPositionMs = position
        lastBufferedPositionMs = bufferedPosition

        if (!isScrubbing && positionChanged) {
            setPositionText(position)
            updateRemainingText(position)
        }

        timeBar?.let {
            it.setPosition(position)
            it.setBufferedPosition(bufferedPosition)
        }

        if (positionChanged || bufferedPositionChanged) {
            progressUpdateListener?.onProgressUpdate()
        }

        // Any pending tick is cancelled before rescheduling, so at most one is ever queued.
        removeCallbacks(updateProgressAction)

        val playbackState: Int = player?.playbackState ?: Player.STATE_IDLE
        if (player?.isPlaying == true) {
            // For example, position 65300 gives 1000 − 300 = 700 ms to the next whole second; at
            // speed 2 that becomes 350, and the constraint to [timeBarMinUpdateIntervalMs, 1000]
            // keeps it at 350. A speed of 0 falls back to 1000.
            val mediaTimeDelayMs: Long = timeBar?.preferredUpdateDelay ?: 1000L

            // Schedule the next update at the next full second of media time, scaled by the playback speed.
            var delayMs: Long = Math.min(mediaTimeDelayMs, 1000L - position % 1000)

            val playbackSpeed = player?.playbackParameters?.speed ?: 1f
            if (playbackSpeed > 0f) {
                delayMs = (delayMs / playbackSpeed).toLong()
            } else {
                delayMs = 1000L
            }

            postDelayed(updateProgressAction, Util.constrainValue(delayMs, timeBarMinUpdateIntervalMs.toLong(), 1000L))
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            postDelayed(updateProgressAction, 1000L)
        }
    }

    /**
     * Works in whole seconds and always shows a negative value: duration 300500 ms and position
     * 65300 ms give |300 − 65| = 235 s, formatted from −235000 ms.
     */
    private fun updateRemainingText(value: Long) {
        val duration: Duration = durationMs.milliseconds
        val position: Duration = value.milliseconds

        durationView?.let {
            val remaining: Duration = -(kotlin.math.abs(duration.inWholeSeconds - position.inWholeSeconds).seconds)
            it.text = Util.getStringForTime(formatBuilder, formatter, remaining.inWholeMilliseconds)
        }
    }

    /**
     * The multi-window bar is used only when the setting is on, the timeline has at most 100
     * windows and every window's duration is known. Durations of the covered windows are summed,
     * and the sum reached at the current window becomes the offset. With windows of 60 s and 120 s
     * and current index 1, the total is 180 s and the offset is 60 s; in single-window mode, only
     * the current window counts and the offset is 0.
     */
    private fun updateTimeline() {
        var multiWindowTimeBar = false

        player?.let {
            multiWindowTimeBar = showMultiWindowTimeBar
            canUseMultiWindowTimeBar = false

            if (multiWindowTimeBar) {
                val timeline: Timeline = it.currentTimeline
                if (timeline.windowCount <= 100) {
                    canUseMultiWindowTimeBar = true

                    for (i in 0 until timeline.windowCount) {
                        if (timeline.getWindow(i, window, 0L).durationUs == C.TIME_UNSET) {
                            canUseMultiWindowTimeBar = false
                            break
                        }
                    }
                }
            }

            var durationUs = 0L
            var windowOffsetInFirstPeriodUs = 0L

            val timeline: Timeline = it.currentTimeline

            if (!timeline.isEmpty) {
                val currentWindowIndex: Int = it.currentMediaItemIndex

                val firstWindowIndex: Int = if (canUseMultiWindowTimeBar) 0 else currentWindowIndex
                val lastWindowIndex: Int = if (canUseMultiWindowTimeBar) timeline.windowCount - 1 else currentWindowIndex

                var i = firstWindowIndex

                while (i <= lastWindowIndex) {
                    if (i == currentWindowIndex) {
                        windowOffsetInFirstPeriodUs = durationUs
                    }

                    timeline.getWindow(i, window)

                    // An unknown duration stops the sum. The assertion holds because multi-window
                    // mode already rejected timelines with such windows, so this case arises only
                    // for the single current window.
                    if (window.durationUs == C.TIME_UNSET) {
                        Assertions.checkState(!canUseMultiWindowTimeBar)
                        break
                    }

                    var j = window.firstPeriodIndex

                    while (j <= window.lastPeriodIndex) {
                        timeline.getPeriod(j, period, false)
                        ++j
                    }

                    durationUs += window.durationUs

                    ++i
                }
            }

            // Both values are converted to milliseconds for the time bar and updateProgress.
            durationMs = Util.usToMs(durationUs)
            positionOffsetMs = Util.usToMs(windowOffsetInFirstPeriodUs)

            timeBar?.let {
                it.setDuration(durationMs)
            }

            // Refreshes the remaining-time label against the new duration, then updates progress
            // with the new offset.
            updateRemainingText(lastPositionMs)
            updateProgress()
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Set before the refresh calls, since each of them returns early while detached.
        isAttached = true

        updatePlayPauseButtons()
        updateNavigationState()
        updateTimeline()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        isAttached = false

        // Stops the progress tick so no runnable stays posted for a detached view.
        removeCallbacks(updateProgressAction)
    }

    /**
     * Updates were skipped while hidden, so bring everything up to date when shown again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            updatePlayPauseButtons()
            updateNavigationState()
            updateTimeline()
            updateProgress()
        }
    }

    /**
     * One object serves as player listener, scrub listener and click listener, so all input
     * funnels into the outer class's update methods.
     */
    private inner class ComponentListener : Player.Listener, TimeBar.OnScrubListener, OnClickListener {

        /**
         * Default button actions, used whenever buttonOnClickListener is null.
         */
        private val componentButtonOnClickListener: AudiobookControlButtonOnClickListener = object: AudiobookControlButtonOnClickListener {

            override fun onSkipNextButtonClick(player: Player) {
                player.seekToNext()
            }

            override fun onRewindButtonClick(player: Player) {
                player.seekBack()
            }

            override fun onFastForwardButtonClick(player: Player) {
                if (player.playbackState != Player.STATE_ENDED) {
                    player.seekForward()
                }
            }

            override fun onSkipPreviousButtonClick(player: Player) {
                player.seekToPrevious()
            }

            override fun onPauseButtonClick(player: Player) {
                Util.handlePauseButtonAction(player)
            }

            override fun onPlayButtonClick(player: Player) {
                Util.handlePlayButtonAction(player)
            }
        }

        /**
         * Scrubbing only updates the labels to the dragged position; the seek happens in
         * onScrubStop.
         */
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            isScrubbing = true
            setPositionText(position)
            updateRemainingText(position)
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            setPositionText(position)
            updateRemainingText(position)
        }

        /**
         * A cancelled scrub does not seek. Otherwise, in multi-window mode the bar position is
         * walked across window durations: with windows of 60 s and 120 s, 90000 becomes window 1
         * at 30000, and 200000 is clamped to window 1 at 120000.
         */
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            isScrubbing = false

            if (!canceled) {
                player?.let {
                    var seekPosMs: Long = position
                    var seekWindowIndex: Int
                    val timeline: Timeline = it.currentTimeline

                    if (canUseMultiWindowTimeBar && !timeline.isEmpty) {
                        val windowCount: Int = timeline.windowCount
                        seekWindowIndex = 0

                        // Map the position on the multi-window time bar to a window and a position within it,
                        // clamping to the end of the last window.
                        var durationMs: Long = Util.usToMs(timeline.getWindow(seekWindowIndex, window, 0L).durationUs)
                        while (seekPosMs >= durationMs) {
                            if (seekWindowIndex == windowCount - 1) {
                                seekPosMs = durationMs
                                break
                            }
                            seekPosMs -= durationMs
                            durationMs = Util.usToMs(timeline.getWindow(++seekWindowIndex, window, 0L).durationUs)
                        }
                    } else {
                        // In single-window mode the offset is 0, so the bar position is already a
                        // position within the current item.
                        seekWindowIndex = it.currentMediaItemIndex
                    }

                    it.seekTo(seekWindowIndex, seekPosMs)
                    // Refreshes at once instead of waiting for the next scheduled tick.
                    updateProgress()
                }
            }
        }

        /**
         * Each group of events refreshes only the parts that depend on it; discontinuities and
         * timeline changes also rebuild the duration and offset.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                updatePlayPauseButtons()
            }

            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED)
            ) {
                updateProgress()
            }

            if (events.containsAny(
                    Player.EVENT_AVAILABLE_COMMANDS_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED)
            ) {
                updateNavigationState()
            }

            if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)) {
                updateTimeline()
            }
        }

        /**
         * Clicks are ignored without a player, and the clicked view is matched by reference
         * against the stored buttons.
         */
        override fun onClick(view: View) {
            player?.let {
                val buttonOnClickListenerLocal: AudiobookControlButtonOnClickListener = buttonOnClickListener ?: componentButtonOnClickListener
                when (view) {
                    nextButton -> buttonOnClickListenerLocal.onSkipNextButtonClick(it)
                    rewindButton -> buttonOnClickListenerLocal.onRewindButtonClick(it)
                    previousButton -> buttonOnClickListenerLocal.onSkipPreviousButtonClick(it)
                    playButton -> buttonOnClickListenerLocal.onPlayButtonClick(it)
                    pauseButton -> buttonOnClickListenerLocal.onPauseButtonClick(it)
                    fastForwardButton -> buttonOnClickListenerLocal.onFastForwardButtonClick(it)
                }
            }
        }
    }
}
