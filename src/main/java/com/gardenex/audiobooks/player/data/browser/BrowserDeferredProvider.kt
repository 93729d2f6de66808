/*
 * Runs one of several unrelated deferred actions picked by the integer mode, first casting the
 * held target to the type that branch expects. The caller must pair each mode with a target of
 * that type, because every cast is unchecked and a mismatch throws ClassCastException. Some
 * branches only perform a side effect and return Unit. Others build and return a value: a
 * CastPlayer or null, a WifiLock, an AudioFocusRequest, a WebFragment, a pixel size, a user-agent
 * String or a hash code. The caller must know which type its mode yields, since the declared
 * result is Any?.
 */
package com.gardenex.audiobooks.player.data.browser

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.webkit.WebView

import androidx.core.os.bundleOf
import androidx.media3.cast.CastPlayer

import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheEventsExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.model.PreCacheTriggerEvent
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastPlayerProviderImpl
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl

import cz.obdazo.app.categories.data.Category
import cz.obdazo.app.home.WebFragment
import cz.obdazo.app.main.MainActivity
import cz.obdazo.app.network.HttpClientDataProviderImpl

import cz.vodafone.galerie.R

import kotlinx.serialization.descriptors.SerialDescriptorImpl

import timber.log.Timber

/**
 * Deferred action selected by [mode] and evaluated against [target].
 */
class BrowserDeferredProvider(
    val mode: Int,
    val target: Any,
) : () -> Any? {
    @Suppress("RedundantUnitExpression")
    override fun invoke(): Any? = when (mode) {
        // Resets the media browser: it clears the current playback data and the stored value, then
        // publishes a Stopped state built with 0.
        0 -> {
            val browserProvider = target as AudiobookPlayerMediaBrowserImpl
            Timber.d("OnCleared called")
            browserProvider.playbackData.value = null
            browserProvider.storageRepository.update(null)
            browserProvider.playbackState.value = AudiobookPlayerPlaybackState.Stopped(0)
            kotlin.Unit
        }

        1 -> {
            val actual = target as AudiobookPlayerPreCacheEventsExecutorImpl
            // If collectorJob is null, no trigger is sent and the branch still returns Unit.
            actual.collectorJob?.trigger(PreCacheTriggerEvent.AlmostMediaItemEnd)
            kotlin.Unit
        }

        2 -> {
            val actual = target as AudiobookCastPlayerProviderImpl
            // The sender context is read on each invoke. When it is Available, a new CastPlayer is
            // built each time; any other state gives null.
            val castSenderContext = actual.castSenderContextProvider()

            // Both durations are passed as whole milliseconds, so any fraction is dropped. For
            // example, 1.5 ms becomes 1.
            val configurationProvider = actual.playerConfigurationProvider
            when (castSenderContext) {
                is AudiobookCastSenderContextState.Available -> CastPlayer(
                    castSenderContext.castContext,
                    actual.mediaItemConverter,
                    configurationProvider.cacheSize.inWholeMilliseconds,
                    configurationProvider.bufferDuration.inWholeMilliseconds,
                )

                else -> null
            }
        }

        // The lock is only created here and is not acquired; whoever receives it must acquire and
        // release it.
        3 -> (target as WifiManager).createWifiLock(
            @Suppress("DEPRECATION")
            WifiManager.WIFI_MODE_FULL_HIGH_PERF,
            "BackgroundDownloaderWorkerWifiLock"
        )

        4 -> {
            (target as TextToSpeechManagerImpl).stop()
            kotlin.Unit
        }

        5 -> {
            target as AudioFocusManagerImpl
            // Media usage with speech content, mapped to the music stream for legacy volume
            // handling.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()

            // Builds a focus request that uses the manager's change listener; the request is only
            // built here and is not submitted to AudioManager.
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(target.focusChangeListener)
                .build()
        }

        6 -> (target as Category).let {
            // The category's url becomes the fragment's "url" argument; a null url is stored as a
            // null entry.
            val pairs = arrayOf<Pair<String, Any?>>("url" to it.url)
            WebFragment().apply {
                arguments = bundleOf(*pairs)
            }
        }

        7 -> (target as MainActivity).run {
            // getDimensionPixelSize converts the dimension to an integer pixel count for this
            // device's density.
            resources.getDimensionPixelSize(R.dimen.bottom_navigation_view_height)
        }

        8 -> {
            val actual = target as HttpClientDataProviderImpl
            val context = actual.context
            val httpUserAgent =
                "Mozilla/5.0 (Linux; U; Android 4.3) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"
            // Any Exception from creating the WebView or reading its settings falls back to the
            // fixed agent string. Either result is then prefixed with the app token.
            val userAgentString = try {
                WebView(context).settings.userAgentString
            } catch (_: Exception) {
                httpUserAgent
            }

            "Mediateka/3.2 $userAgentString"
        }

        else -> {
            // Every mode other than 0 to 8 lands here and returns the descriptor's hash code as an
            // Int.
            val actual = (target as SerialDescriptorImpl)
            actual.hashCode()
        }
    }
}
