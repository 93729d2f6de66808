/*
 * Wraps two removal requests as function objects that take a foreground flag, and each one passes
 * the intent it builds to startServiceIntent with that same flag. RemoveDownloadIntentFunction
 * sends a content id through the custom remove-audiobook action. RemoveTrackDownloadIntentFunction
 * uses the standard Media3 remove-download intent for a single track download id.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Context
import androidx.media3.exoplayer.offline.DownloadService
import com.gardenex.audiobooks.player.data.extension.startServiceIntent
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.service.AudiobookDownloadService

class RemoveDownloadIntentFunction(
	private val context: Context,
	private val contentId: String,
) : (Boolean) -> Unit {
	override fun invoke(foreground: Boolean) {
		val intent = AudiobookDownloadServiceIntentManager.createIntent(
			context,
			"com.gardenex.audiobooks.player.domain.manager.ACTION_REMOVE_AUDIOBOOK",
			foreground
		).putExtra(DownloadService.KEY_CONTENT_ID, contentId)
		context.startServiceIntent(intent, foreground)
	}
}

class RemoveTrackDownloadIntentFunction(
	private val context: Context,
	private val trackDownloadId: String,
) : (Boolean) -> Unit {
	override fun invoke(foreground: Boolean) {
		val intent = DownloadService.buildRemoveDownloadIntent(
			context,
			AudiobookDownloadService::class.java,
			trackDownloadId,
			foreground
		)
		context.startServiceIntent(intent, foreground)
	}
}
