/*
 * Runs book text-to-speech as a foreground service and keeps a media-style notification in step
 * with playback. onCreate registers a receiver for notification buttons and collects the
 * mediator's book and player state, updating the notification first without a cover and then with
 * the loaded cover. onStartCommand promotes the service to the foreground for every intent except
 * stop, then hands open or pause to the player in lifecycleScope. Stop and dismiss both remove the
 * notification and stop the service, and onDestroy unregisters the receiver and releases the
 * player.
 */
package com.gardenex.tts.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.gardenex.kit.common.extension.isSdkAtLeast33
import com.gardenex.tts.domain.extension.loadBitmap
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.manager.notification.TextToSpeechNotificationManager
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.BookTextToSpeechPlayer
import com.gardenex.tts.domain.player.model.TextToSpeechBook

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 电子书朗读服务，负责在后台运行，处理通知栏通知，并与 [BookTextToSpeechPlayer] 进行交互。
 */
@AndroidEntryPoint
class TextToSpeechBookPlayerService : Hilt_TextToSpeechBookPlayerService() {
    
    companion object {
        /* Actions */

        private const val ACTION_OPEN = "ACTION_OPEN"
        /**
         * Pause is handled both as a start command and as a broadcast from the notification.
         */
        private const val ACTION_PAUSE = "ACTION_PAUSE"
        private const val ACTION_PLAY = "ACTION_PLAY"
        /**
         * Stop is only handled in onStartCommand and is not in the receiver's filter.
         */
        private const val ACTION_STOP = "ACTION_STOP"
        /**
         * Dismiss only arrives through the broadcast receiver.
         */
        private const val ACTION_DISMISS = "ACTION_DISMISS"

        /* Extras */

        private const val EXTRA_BOOK = "TEXT_TO_SPEECH_BOOK"
        /**
         * Optional; when absent, a null position is passed straight to speak.
         */
        private const val EXTRA_POSITION = "TEXT_TO_SPEECH_POSITION"
    }

    /**
     * Hilt injects these fields during super.onCreate, so they are only usable after that call.
     */
    @Inject
    lateinit var bookTextToSpeechPlayer: BookTextToSpeechPlayer

    @Inject
    lateinit var bookTextToSpeechMediator: BookTextToSpeechMediator

    @Inject
    lateinit var textToSpeechNotificationManager: TextToSpeechNotificationManager

    override fun onCreate() {
        super.onCreate()

        // 注册广播接收器，用于接收通知栏的操作
        ContextCompat.registerReceiver(this, notificationBroadcastReceiver, IntentFilter().apply {
            // Open and stop are not listed here; they reach the service only through
            // onStartCommand.
            addAction(ACTION_PLAY)
            addAction(ACTION_PAUSE)
            addAction(ACTION_DISMISS)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // 监听朗读状态的变化，相应地更新通知栏
        lifecycleScope.launch {
            launch {
                bookTextToSpeechMediator.book
                    .filterNotNull()
                    .combine(bookTextToSpeechMediator.playerState
                        .filter {
                            // Other states are dropped, so the notification keeps its last
                            // content. combine emits only after a non-null book and one of these
                            // states have both appeared.
                            it is TextToSpeechPlayerState.Preparing ||
                                it is TextToSpeechPlayerState.Paused ||
                                it is TextToSpeechPlayerState.Speaking
                        }
                    ) { book, playerState ->
                        val isPlaying = playerState is TextToSpeechPlayerState.Preparing
                                || playerState is TextToSpeechPlayerState.Speaking

                        // Preparing and Speaking count as playing, so the notification shows a
                        // pause control. Paused counts as not playing.
                        book to isPlaying
                    }
                    .flatMapLatest { (book, isPlaying) ->
                        flow<Triple<TextToSpeechBook, Boolean, Bitmap?>> {
                            // 先以无封面的状态更新通知栏，封面加载完成后再次更新
                            emit(Triple(book, isPlaying, null))
                            // flatMapLatest moves to a new inner flow whenever the book or play
                            // state changes, so this cover is shown only while its pair is still
                            // the latest.
                            emit(Triple(book, isPlaying, loadBitmap(book.coverUrl)))
                        }
                    }
                    .collect { (book, isPlaying, cover) ->
                        // 更新通知
                        textToSpeechNotificationManager.showNotification(
                            title = book.title,
                            subtitle = book.subtitle,
                            bitmap = cover,
                            isPlaying = isPlaying,
                        )
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate.
        unregisterReceiver(notificationBroadcastReceiver)

        // Runs after stop or dismiss, and also when the system destroys the service.
        bookTextToSpeechPlayer.release()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // LifecycleService needs this call to dispatch its start event. Its return value is
        // replaced below.
        super.onStartCommand(intent, flags, startId)

        if (intent?.action == ACTION_STOP) {
            // 停止并移除通知
            stopForeground(true)

            // 停止服务
            stopSelf()

            // Not sticky, so the system does not recreate a service that was stopped on purpose.
            return START_NOT_STICKY
        }

        // 创建通知，并将当前的服务设置为前台服务
        startForeground(
            textToSpeechNotificationManager.getId(),
            textToSpeechNotificationManager.getNotification()
        )

        // 操作播放器
        lifecycleScope.launch {
            launch {
                // After a sticky restart the intent is null. No branch matches, and only the
                // foreground notification is shown.
                when (intent?.action) {
                    ACTION_OPEN -> {
                        // 获取要朗读的电子书
                        val book = (if (isSdkAtLeast33) {
                            // API 33 and above use the typed overload. Older versions fall back to
                            // the reified, deprecated one.
                            intent?.getParcelableExtra(EXTRA_BOOK, TextToSpeechBook::class.java)
                        } else {
                            intent?.getParcelableExtra<TextToSpeechBook>(EXTRA_BOOK)
                        }) ?: run {
                            // A missing book throws IllegalStateException inside the launched
                            // coroutine.
                            error("Book is required")
                        }

                        // 获取要朗读的起始位置
                        val position = if (isSdkAtLeast33) {
                            intent?.getParcelableExtra(EXTRA_POSITION, Utterance.Text.Position::class.java)
                        } else {
                            intent?.getParcelableExtra<Utterance.Text.Position>(EXTRA_POSITION)
                        }

                        // 开始朗读
                        bookTextToSpeechPlayer.speak(book, position)
                    }
                    // Lets pause arrive as a service command as well as through the receiver.
                    ACTION_PAUSE -> {
                        // 暂停朗读
                        bookTextToSpeechPlayer.pause()
                    }
                }
            }
        }

        // 返回 START_STICKY，允许服务在被系统杀死后自动重启
        return START_STICKY
    }

    /**
     * Created with the service instance, so it already exists when onCreate registers it.
     */
    private val notificationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // 处理来自通知的操作
            when (intent.action) {
                ACTION_PLAY -> {
                    // onReceive cannot suspend, so each player call is launched in lifecycleScope,
                    // which is cancelled when the service is destroyed.
                    lifecycleScope.launch {
                        bookTextToSpeechPlayer.resume()
                    }
                }
                ACTION_PAUSE -> {
                    lifecycleScope.launch {
                        bookTextToSpeechPlayer.pause()
                    }
                }
                // Mirrors the stop command. stopSelf leads to onDestroy, which releases the
                // player.
                ACTION_DISMISS -> {
                    // 停止并移除通知
                    stopForeground(true)

                    // 停止服务
                    stopSelf()
                }
            }
        }
    }
}
