package com.gardenex.kit.media.domain.shared.provider

import com.gardenex.kit.media.domain.shared.model.MediaItem

/**
 * Provides the URL of the file to download for a media item of type [T].
 */
interface MediaItemFileUrlProvider<T : MediaItem> {

    /**
     * URL of the file of [item] in [version], or null when the item has none.
     */
    fun provideFileUrl(item: T, version: Long?): String?
}
