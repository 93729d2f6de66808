package com.gardenex.kit.media.data.shared.provider

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.provider.MediaItemFileUrlProvider

/**
 * Default implementation of [MediaItemFileUrlProvider] for providing full media file url.
 */
class DefaultMediaItemFullFileUrlProviderImpl : MediaItemFileUrlProvider<MediaItem> {

    override fun provideFileUrl(item: MediaItem, version: Long?): String? {
        // Passes version through unchanged, including null; isSample = false selects the full
        // file.
        return item.getFileUrl(isSample = false, version = version)
    }
}
