/*
 * Maps a small integer code to notification text. Code 0 builds a package-qualified group key, not
 * a resource string. Codes 1 through 6 read fixed string resources from the manager's context. Any
 * other value, negatives included, falls back to the paused-for-network text.
 */
package com.gardenex.audiobooks.player.data.manager

import cz.vodafone.galerie.R

/** Provides one of the download notification texts, selected by [textKind]. */
class DownloadNotificationTextProvider(
	private val notificationManager: AudiobookDownloadNotificationManagerImpl,
	private val textKind: Int,
) : (() -> String) {
	override fun invoke(): String =
		when (textKind) {
			0 -> notificationManager.context.packageName + ".DOWNLOADER_GROUP_SUMMARY"
			1 -> notificationManager.context.getString(R.string.stop)
			2 -> notificationManager.context.getString(R.string.download_failed)
			3 -> notificationManager.context.getString(R.string.exo_download_paused)
			4 -> notificationManager.context.getString(R.string.exo_download_removing)
			5 -> notificationManager.context.getString(R.string.successfully_downloaded)
			6 -> notificationManager.context.getString(R.string.exo_download_paused_for_wifi)
			else -> notificationManager.context.getString(R.string.exo_download_paused_for_network)
		}
}
