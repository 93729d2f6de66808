package com.gardenex.audiobooks.player.data.converter

import android.net.Uri

import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi

import com.google.android.gms.cast.MediaQueueItem
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.extension.isSdkAtLeast33

import javax.inject.Inject

import timber.log.Timber

/**
 * Converts between media items and Cast queue items through the default converter, patching the
 * artwork URI below SDK 33.
 */
@UnstableApi class AudiobookCastMediaItemConverterImpl @Inject constructor(
    private val defaultMediaItemConverter: DefaultMediaItemConverter,
    internal val configurationProvider: AudiobookPlayerConfigurationProvider,
) : MediaItemConverter {

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        return try {
            defaultMediaItemConverter.toMediaItem(mediaQueueItem)
        } catch (exception: Exception) {
            // Items of sessions that were not created by this application cannot be converted,
            // an empty media item is returned instead.
            Timber.d("The Google Cast client is probably trying to connect to a session that was not created by this application and is not supported by MediaItemConverter: ${exception.message}")
            // The empty item has no URI and no local configuration.
            MediaItem.Builder().build()
        }
    }

    /**
     * A missing local configuration or user_id only logs; the item is still converted.
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        val localConfiguration = mediaItem.localConfiguration
        if (localConfiguration == null) {
            Timber.w("Cast player will probably not work without media item local configurations.")
        }

        // The user ID is read from the query of the media URI
        val key =
            if (localConfiguration?.uri != null) configurationProvider.httpDataSource.javaClass.run {
                localConfiguration.uri!!.getQueryParameter("user_id")
            } else null

        // Covers both an absent query parameter and one with an empty value.
        if (key.isNullOrBlank()) {
            Timber.w("Cast player will probably not work without hardcoded token key.")
        }

        // The artwork URI is patched only when this SDK level is not reached
        if (isSdkAtLeast33) return defaultMediaItemConverter.toMediaQueueItem(mediaItem)

        // Lazy loaded regex to perform patching
        val urlPattern = this.urlPattern
        val urlReplacement = this.urlReplacement
        // When either lazy value is null, the item is converted without patching.
        if (urlPattern == null || urlReplacement == null) {
            return defaultMediaItemConverter.toMediaQueueItem(mediaItem)
        }

        // Patch only when the artwork URI is available
        val originalUri = mediaItem.mediaMetadata.artworkUri
        // Without an artwork URI the item is passed on unchanged.
        val patchedMediaItem = if (originalUri != null) {
            mediaItem.buildUpon().apply {
                val mediaMetadata = mediaItem.mediaMetadata.buildUpon().apply {
                    // Replace the matching part of the artwork URL
                    val patchedUri = Uri.parse(urlPattern.replace(originalUri.toString(), urlReplacement))

                    setArtworkUri(patchedUri)
                }.build()

                setMediaMetadata(mediaMetadata)
            }.build()
        } else mediaItem

        // Delegate the call
        return defaultMediaItemConverter.toMediaQueueItem(patchedMediaItem)
    }

    /**
     * Computed once on first use and reused for every later item.
     */
    private val urlPattern by lazy { configurationProvider.cast.artwork.highResRegex?.regex }
    private val urlReplacement by lazy { configurationProvider.cast.artwork.highResRegex?.replacement }
}
