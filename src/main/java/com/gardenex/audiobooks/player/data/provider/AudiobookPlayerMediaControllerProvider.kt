package com.gardenex.audiobooks.player.data.provider

import android.content.Context
import androidx.media3.session.MediaController
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookLegacyBasePlayerControlView
import com.google.common.util.concurrent.ListenableFuture

/**
 * Keeps the Context; the controller future starts out null.
 */
class AudiobookPlayerMediaControllerProvider(
  val context: Context
) {

  /**
   * Media controller future.
   */
  var controllerFuture: ListenableFuture<MediaController>? = null

  /**
   * The view drops its listener and player before the controller future is released. A future
   * that is already cancelled is skipped.
   */
  fun releaseMediaController(view: AudiobookLegacyBasePlayerControlView) {
    view.buttonOnClickListener = null
    view.player = null

    // Release any ongoing attempt to construct a MediaController, or the controller itself
    controllerFuture?.takeIf { it.isCancelled.not() }?.let { MediaController.releaseFuture(it) }
    // A released controller must not be handed to the next view.
    controllerFuture = null
  }
}
