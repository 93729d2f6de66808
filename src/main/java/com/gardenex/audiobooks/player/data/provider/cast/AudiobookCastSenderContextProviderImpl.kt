/*
 * Resolves the shared Cast context once, at construction, and records whether it is available or
 * why not. Callers then read a fixed state instead of handling exceptions.
 */
package com.gardenex.audiobooks.player.data.provider.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.dynamite.DynamiteModule
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import timber.log.Timber

internal class AudiobookCastSenderContextProviderImpl(
  context: Context
) : AudiobookCastSenderContextProvider {

  /**
   * Cast sender context state.
   */
  override val state: AudiobookCastSenderContextState = try {
    val castSenderContext = CastContext.getSharedInstance(context)
    AudiobookCastSenderContextState.Available(castSenderContext)
  }
  catch (exception: Exception) {
    var isModuleLoadingFailure = false

    // A failure to load the cast dynamite module shows up somewhere in the cause chain
    if (exception is RuntimeException) {
      // Walks the cause chain outward. For example, a RuntimeException wrapping an
      // IllegalStateException that wraps a LoadingException stops at the second cause.
      var cause = exception.cause
      while (cause != null) {
        if (cause is DynamiteModule.LoadingException) {
          isModuleLoadingFailure = true
          break
        }

        cause = cause.cause
      }
    }

    // Module loading failures are logged as warnings, and any other failure as an error.
    if (isModuleLoadingFailure) {
      Timber.w(exception)
      AudiobookCastSenderContextState.Unavailable.ModuleLoadingException
    }
    else {
      Timber.e(exception)
      AudiobookCastSenderContextState.Unavailable.Unknown
    }
  }
}
