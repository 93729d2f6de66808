/*
 * Wraps two actions as function objects that callers can store and invoke later.
 * DownloadIntentFunction takes a foreground flag, builds a service intent for one Media3 download
 * request and starts it, passing that same flag to both the intent and the start call.
 * VolumeChangeFunction copies every slider position into Compose state, but it reports the volume
 * only when the rounded value changes, and it keeps the last reported value in a shared
 * MutableIntState.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.gardenex.audiobooks.player.data.extension.startServiceIntent
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.service.AudiobookDownloadService
import kotlin.math.roundToInt

class DownloadIntentFunction(
	private val context: Context,
	private val request: DownloadRequest,
	private val priority: AudiobookTrackDownloadPriority,
) : (Boolean) -> Unit {
	override fun invoke(foreground: Boolean) {
		val intent: Intent = when (priority) {
			// High priority downloads go through the service's own action instead of the standard add-download intent
			AudiobookTrackDownloadPriority.High ->
				AudiobookDownloadServiceIntentManager.createIntent(
					context,
					"com.gardenex.audiobooks.player.domain.manager.ACTION_ADD_AUDIOBOOK_HIGH_PRIORITY_DOWNLOAD",
					foreground
				).putExtra(DownloadService.KEY_DOWNLOAD_REQUEST, request)
			// Medium uses the standard Media3 add-download intent, which is aimed at
			// AudiobookDownloadService and carries the request under the library's own action.
			AudiobookTrackDownloadPriority.Medium ->
				DownloadService.buildAddDownloadIntent(
					context,
					AudiobookDownloadService::class.java,
					request,
					foreground
				)
		}
		context.startServiceIntent(intent, foreground)
	}
}

class VolumeChangeFunction(
	private val onVolumeChange: (Int) -> Unit,
	private val sliderPosition: MutableFloatState,
	private val lastVolumeValue: MutableIntState,
) : (Float) -> Unit {
	override fun invoke(value: Float) {
		sliderPosition.floatValue = value
		// roundToInt rounds halves up: with lastVolumeValue at 3, a drag to 3.4 only moves the
		// slider, while 3.5 reports 4 and stores it.
		val roundedValue: Int = value.roundToInt()
		// Only report a change when the rounded volume actually differs
		if (roundedValue != lastVolumeValue.intValue) {
			lastVolumeValue.intValue = roundedValue
			onVolumeChange(roundedValue)
		}
	}
}
