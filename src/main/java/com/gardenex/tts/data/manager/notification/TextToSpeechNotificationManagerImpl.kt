/*
 * Builds and posts the text-to-speech player notification from custom collapsed and expanded
 * layouts that show a title, subtitle, image, a play/pause button and a dismiss button. A
 * low-importance channel is created once at construction. An initial notification with no text and
 * the playing look is built by the property initializer, so getNotification has a value before any
 * showNotification. Each build overwrites the stored notification. When notification permission is
 * missing, showNotification returns before building, so the stored notification keeps its previous
 * content.
 */
package com.gardenex.tts.data.manager.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.gardenex.kit.common.extension.hasNotificationPermission
import com.gardenex.tts.domain.manager.notification.TextToSpeechNotificationManager
import cz.vodafone.galerie.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Creates and manages text-to-speech notification.
 */
class TextToSpeechNotificationManagerImpl @Inject constructor(
	@ApplicationContext private val context: Context,
	private val notificationManager: NotificationManagerCompat
) : TextToSpeechNotificationManager {

	/**
	 * Passing true gives this initial notification the pause icon and makes it ongoing.
	 */
	private var notification = buildNotification(null, null, null, true)

	/**
	 * A fixed id means each notify replaces the same notification instead of adding another.
	 */
	private val notificationId = 12321

	init {
		val channel = NotificationChannel(
			"gardenex_text_to_speech_book_player",
			context.getString(R.string.text_to_speech_book_player),
			NotificationManagerCompat.IMPORTANCE_LOW
		)

		notificationManager.createNotificationChannel(channel)
	}

	override fun showNotification(title: String, subtitle: String?, bitmap: Bitmap?, isPlaying: Boolean) {
		if (!context.hasNotificationPermission()) {
			return
		}

		// This local shadows the property, but buildNotification has already stored the new
		// notification in it.
		val notification = buildNotification(title, subtitle, bitmap, isPlaying)

		notificationManager.notify(notificationId, notification)
	}

	override fun getNotification() = notification

	override fun getId() = notificationId

	private fun buildNotification(
		title: String? = null,
		subtitle: String? = null,
		bitmap: Bitmap? = null,
		isPlaying: Boolean
	): Notification {
		// Setting the package limits the broadcast to this app's own receivers.
		val dismissIntent = Intent("ACTION_DISMISS").apply {
			`package` = context.packageName
		}

		// Both broadcasts use request code 0 but have different actions, so they stay distinct
		// PendingIntents. Without an update flag, an existing one with the same action is reused.
		val pendingDismissIntent = PendingIntent.getBroadcast(
			context,
			0,
			dismissIntent,
			PendingIntent.FLAG_IMMUTABLE
		)

		// The button sends the opposite of the current state: while playing it pauses, and while
		// paused it plays.
		val speakIntent = Intent(if (isPlaying) "ACTION_PAUSE" else "ACTION_PLAY").apply {
			`package` = context.packageName
		}

		val pendingSpeakIntent = PendingIntent.getBroadcast(
			context,
			0,
			speakIntent,
			PendingIntent.FLAG_IMMUTABLE
		)

		// Fills the notification layout with content and click actions
		val bindViews: (RemoteViews) -> Unit = { views ->
			views.setTextViewText(R.id.title, title)
			views.setTextViewText(R.id.subtitle, subtitle)
			views.setImageViewBitmap(R.id.image, bitmap)
			views.setImageViewResource(
				R.id.play_pause,
				if (isPlaying) R.drawable.ic_pause_white_24dp else R.drawable.ic_play_arrow_white_24dp
			)
			views.setOnClickPendingIntent(R.id.play_pause, pendingSpeakIntent)
			views.setOnClickPendingIntent(R.id.dismiss, pendingDismissIntent)
		}

		val collapsedViews = RemoteViews(
			context.packageName,
			R.layout.service_text_to_speech_notification
		).also {
			bindViews(it)
		}

		val expandedViews = RemoteViews(
			context.packageName,
			R.layout.service_text_to_speech_notification_big
		).also {
			bindViews(it)
		}

		// This id must match the channel created in init, or the notification has no channel to
		// post on.
		val builder = NotificationCompat.Builder(context, "gardenex_text_to_speech_book_player")

		// The notification is ongoing only while playing. Once paused, it can be swiped away,
		// which fires the delete intent with the same dismiss action as the button.
		builder
			.setSmallIcon(R.drawable.ic_text_to_speech_white_24dp)
			.setStyle(NotificationCompat.DecoratedCustomViewStyle())
			.setCustomContentView(collapsedViews)
			.setCustomBigContentView(expandedViews)
			.setDeleteIntent(pendingDismissIntent)
			.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
			.setOngoing(isPlaying)

		notification = builder.build()

		return notification
	}

}
