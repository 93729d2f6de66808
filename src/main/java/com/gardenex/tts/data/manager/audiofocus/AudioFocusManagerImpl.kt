/*
 * Requests and releases speech audio focus for navigation guidance through a single lazily built
 * AudioFocusRequest, and keeps the last known focus state in focusState. requestFocus,
 * abandonFocus and the system change callback all write that state, so a request made while focus
 * is already held does not reach the system again. The callback calls the optional listener when
 * focus drops from a higher state to a permanent or transient loss.
 */
package com.gardenex.tts.data.manager.audiofocus

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.gardenex.tts.domain.manager.audiofocus.AudioFocusManager
import javax.inject.Inject

class AudioFocusManagerImpl @Inject constructor(
	private val audioManager: AudioManager
) : AudioFocusManager {

	private var listener: (() -> (Unit))? = null
	/**
	 * Starts as a loss, so the first requestFocus always goes to the system.
	 */
	private var focusState = AudioManager.AUDIOFOCUS_LOSS

	private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {

		val prev = focusState
		focusState = it

		when (it) {
			AudioManager.AUDIOFOCUS_GAIN -> {
			}
			AudioManager.AUDIOFOCUS_LOSS -> {
				// LOSS is -1 and GAIN is 1, so this fires only when focus was held before, for
				// example going from 1 to -1.
				if (prev > AudioManager.AUDIOFOCUS_LOSS) {
					listener?.invoke()
				}
			}
			AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
				// TRANSIENT is -2, so this fires when the previous state was a gain or a permanent
				// loss. A repeated transient loss does not fire, and a duck loss (-3) only updates
				// the state.
				if (prev > AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
					listener?.invoke()
				}
			}
		}
	}

	/**
	 * Built once, so abandonFocus passes the same request object that was granted.
	 */
	private val focusRequest by lazy {
		val builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
			.setAudioAttributes(AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
				.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
				.build())
			.setOnAudioFocusChangeListener(focusChangeListener)
			.build()

		builder
	}

	override fun abandonFocus() {
		audioManager.abandonAudioFocusRequest(focusRequest)
		// Resetting the state lets the next requestFocus reach the system again.
		focusState = AudioManager.AUDIOFOCUS_LOSS
	}

	override fun requestFocus() {
		// focusState changes in the change listener, on a granted request and on abandon.
		if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
			return
		}

		// If the request fails or is delayed, the state is left unchanged.
		if (audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			focusState = AudioManager.AUDIOFOCUS_GAIN
		}
	}

	override fun setListener(listener: (() -> (Unit))?) {
		this.listener = listener
	}
}
