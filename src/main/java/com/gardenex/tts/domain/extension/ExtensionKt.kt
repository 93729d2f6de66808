/*
 * Loads an image URL into a Bitmap through Glide, bound to the player service.
 */
package com.gardenex.tts.domain.extension

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.gardenex.tts.service.TextToSpeechBookPlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TextToSpeechBookPlayerService.loadBitmap(urlString: String?): Bitmap? {
    if (urlString == null) return null
    return try {
        // submit().get() blocks until loading ends, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            Glide.with(this@loadBitmap)
                .asBitmap()
                .load(urlString)
                .submit()
                .get()

        }
    } catch (e: Exception) {
        // Any failure returns null, just like a null URL.
        null
    }
}
