/*
 * Shows a floating play control whose icon, visibility and pulsing outlines follow a
 * text-to-speech player state for one book. Each new state goes through updateState, which shows
 * or hides the view, swaps the icon, and starts or cancels a coroutine loop that animates the two
 * outline views. setParentState only changes opacity. The loop runs in a main-thread scope owned
 * by the view, and leaving the window cancels it.
 */
package com.gardenex.tts.presentation.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvovel.databinding.LayoutFloatingTtsControlButtonBinding
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import cz.vodafone.galerie.R
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FloatingTtsControlButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
	: FrameLayout(context, attrs, 0), CoroutineScope {

	private val scope: CoroutineScope

	private var outlineAnimationJob: Job? = null

	private val binding = LayoutFloatingTtsControlButtonBinding.inflate(LayoutInflater.from(context), this)

	init {
		alpha = 0.8f
		binding.floatingTtsControlButtonOutlineAnimation1.alpha = 0.5f
		binding.floatingTtsControlButtonOutlineAnimation2.alpha = 0.5f

		// Turned off so the outlines, scaled up to 1.8x, can draw past this layout's bounds.
		clipChildren = false
		clipToPadding = false

		// A SupervisorJob lets onDetachedFromWindow cancel only the children, so the scope stays
		// usable for later launches. Main is needed because the loop touches views.
		scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
	}

	override val coroutineContext: CoroutineContext
		get() = scope.coroutineContext

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Cancelling the scope's children ends the pulse loop once the view leaves the window.
		coroutineContext.cancelChildren()
	}

	/**
	 * Clicks register only on the inner image, not on the outline views around it.
	 */
	override fun setOnClickListener(l: OnClickListener?) {
		binding.floatingTtsControlButtonInner.setOnClickListener(l)
	}

	fun setParentState(state: ParentState) {
		binding.root.alpha = when (state) {
			ParentState.Book -> 0.8f
			ParentState.Panel -> 1.0f
		}
	}

	/**
	 * Shows the view only when this book is preparing or speaking. For example, NotSpeaking with a
	 * null book leaves visibility unchanged, while NotSpeaking with another book hides the view.
	 */
	fun updateState(state: TextToSpeechPlayerState, book: TextToSpeechBook) {
		if (state is TextToSpeechPlayerState.Preparing && state.book == book
			|| state is TextToSpeechPlayerState.Speaking && state.book == book) {

			visibility = VISIBLE
		}

		when (state) {
			is TextToSpeechPlayerState.NotAvailable -> visibility = GONE
			is TextToSpeechPlayerState.NotSpeaking -> if (state.book != null && state.book != book) {
				visibility = GONE
			}
			else -> {}
		}

		val isPaused = state == TextToSpeechPlayerState.Paused
		// Paused keeps the current visibility but resets the icon to play and stops the pulsing.
		when {
			isPaused || state is TextToSpeechPlayerState.NotSpeaking || state == TextToSpeechPlayerState.NotAvailable -> {
				outlineAnimationJob?.cancel()
				binding.floatingTtsControlButtonInner.setImageResource(R.drawable.ic_play_arrow_white_24dp)
			}
			state is TextToSpeechPlayerState.Preparing || state is TextToSpeechPlayerState.Speaking -> {
				binding.floatingTtsControlButtonInner.run {
					setImageResource(R.drawable.ic_graphic_eq_white_24dp_animated)
					(drawable as? AnimatedVectorDrawable)?.start()
				}

				// Cancels any earlier loop so that repeated Preparing or Speaking updates do not
				// stack pulses.
				outlineAnimationJob?.cancel()
				// Repeatedly pulse both outlines while speaking or preparing
				outlineAnimationJob = launch {
					delay(500)

					while (isActive) {
						binding.floatingTtsControlButtonOutlineAnimation1.animate()
							.scaleX(1.6f)
							.scaleY(1.6f)
							.alpha(0f)
							.setDuration(1000L)
							.withEndAction {
								binding.floatingTtsControlButtonOutlineAnimation1.run {
									scaleX = 1f
									scaleY = 1f
									alpha = 0.5f
								}
							}

						binding.floatingTtsControlButtonOutlineAnimation2.animate()
							.scaleX(1.8f)
							.scaleY(1.8f)
							.alpha(0f)
							.setDuration(700L)
							.withEndAction {
								binding.floatingTtsControlButtonOutlineAnimation2.run {
									scaleX = 1f
									scaleY = 1f
									alpha = 0.5f
								}
							}

						// The 1250 ms period is longer than both animations (1000 ms and 700 ms),
						// so each end action has reset scale 1 and alpha 0.5 before the next pulse
						// starts.
						delay(1_250L)
					}
				}
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}

	sealed interface ParentState {
		data object Book : ParentState
		data object Panel : ParentState
	}
}
