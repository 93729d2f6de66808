package com.gardenex.kit.media.data.shared.database.mapper

import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem

// Converter from the Room entity to the domain model

internal fun CacheItemEntity.toCacheItem(): CacheItem {
    // Arguments are positional, so their order must match the CacheItem constructor.
    return CacheItem(this.itemId, this.itemData, this.lastAccessUtc, this.dataType, this.isDownloaded)
}
