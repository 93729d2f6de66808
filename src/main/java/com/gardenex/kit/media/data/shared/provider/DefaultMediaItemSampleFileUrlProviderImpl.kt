package com.gardenex.kit.media.data.shared.provider

import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.provider.MediaItemFileUrlProvider

/**
 * Default implementation of [MediaItemFileUrlProvider] for providing sample media file url.
 */
class DefaultMediaItemSampleFileUrlProviderImpl : MediaItemFileUrlProvider<MediaItem> {

    override fun provideFileUrl(item: MediaItem, version: Long?): String? {
        // Passes version through unchanged, including null; isSample = true selects the sample
        // file.
        return item.getFileUrl(isSample = true, version = version)
    }
}
