/*
 * Handles media button broadcasts by forwarding them to Media3's MediaButtonReceiver only after
 * confirming that stored playback resumption data points to an audiobook with tracks. The check
 * runs in a coroutine on the main dispatcher and uses the injected storage repository and data
 * provider. Each new broadcast cancels a check still pending from an earlier one on the same
 * instance.
 */
package com.gardenex.audiobooks.player.data.receiver

import android.content.Context
import android.content.Intent
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaButtonReceiver
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Audiobook player media button receiver.
 */
@AndroidEntryPoint
@UnstableApi
class AudiobookPlayerMediaButtonReceiver : Hilt_AudiobookPlayerMediaButtonReceiver() {

  /**
   * Audiobook player storage repository.
   */
  @Inject
  lateinit var storageRepository: AudiobookPlayerStorageRepository

  /**
   * Audiobook player data provider.
   */
  @Inject
  lateinit var dataProvider: AudiobookPlayerDataProvider

  /**
   * Playback job.
   */
  private var playbackJob: Job? = null

  /**
   * Media button receiver.
   */
  private val mediaButtonReceiver = MediaButtonReceiver()

  override fun onReceive(
    context: Context,
    intent: Intent
  ) {
    // The generated Hilt base performs field injection here, so this call must run before the
    // repository and data provider are used.
    super.onReceive(context, intent)

    playbackJob?.cancel()
    playbackJob = CoroutineScope(Dispatchers.Main).launch {
      if (arePlaybackResumptionDataValid()) {
        mediaButtonReceiver.onReceive(context, intent)
      }
      else {
        Timber.i("Ignoring playback resumption due to invalid data!")
      }
    }
  }

  /**
   * Returns true if playback resumption data exists and points to valid playback data
   * provided by data provider. Otherwise returns false.
   */
  private suspend fun arePlaybackResumptionDataValid(): Boolean {
    try {
      // Missing resumption data, a data provider error or an empty track list all count as
      // invalid.
      val resumptionData = storageRepository.getPlaybackResumptionData() ?: return false
      return when (val result = dataProvider.getTracks(resumptionData.audiobookId.value)) {
        is AudiobookDataProviderResult.Success -> result.data.isNotEmpty()
        is AudiobookDataProviderResult.Error -> false
      }
    }
    catch (e: Exception) {
      // Any exception is logged and treated as invalid data.
      Timber.e(e)
    }

    return false
  }
}
