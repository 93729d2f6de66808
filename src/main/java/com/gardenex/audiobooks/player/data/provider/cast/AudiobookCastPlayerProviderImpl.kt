/*
 * Creates the Cast player on first request, but only when the sender context provider reports an
 * available cast context; otherwise it yields null.
 */
package com.gardenex.audiobooks.player.data.provider.cast

import androidx.media3.cast.CastPlayer
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastPlayerProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import javax.inject.Inject

@UnstableApi
internal class AudiobookCastPlayerProviderImpl @Inject constructor(
  private val mediaItemConverter: MediaItemConverter,
  private val castSenderContextProvider: AudiobookCastSenderContextProvider,
  private val playerConfigurationProvider: AudiobookPlayerConfigurationProvider
): AudiobookCastPlayerProvider {

  /**
   * Cast player, or null when the cast sender context is unavailable.
   */
  private val lazyCastPlayer by lazy {
    // Lazy evaluation reads the sender state only once. The outcome, null included, is cached, so
    // a context that becomes available later is not picked up by this instance.
    when (val senderContextState = castSenderContextProvider.state) {
      is AudiobookCastSenderContextState.Available -> {
        // Both configuration durations are truncated to whole milliseconds before they are passed
        // as the constructor's long arguments.
        CastPlayer(
          senderContextState.castContext,
          mediaItemConverter,
          playerConfigurationProvider.cacheSize.inWholeMilliseconds,
          playerConfigurationProvider.bufferDuration.inWholeMilliseconds
        )
      }

      is AudiobookCastSenderContextState.Unavailable -> {
        null
      }
    }
  }

  /**
   * Cast player.
   */
  override fun getCastPlayer() = lazyCastPlayer
}
