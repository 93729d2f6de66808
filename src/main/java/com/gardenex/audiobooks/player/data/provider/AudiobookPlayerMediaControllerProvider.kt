package com.gardenex.audiobooks.player.data.provider

import android.content.Context
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture

/**
 * Keeps the Context; the controller future starts out null.
 */
internal class AudiobookPlayerMediaControllerProvider(
  private val context: Context
) {

  /**
   * Media controller future.
   */
  private var mediaControllerFuture: ListenableFuture<MediaController>? = null
}
