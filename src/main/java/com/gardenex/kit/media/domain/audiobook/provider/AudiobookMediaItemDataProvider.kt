/*
 * Contract for loading audiobook media items, either in bulk or by id; both loads may return null,
 * which callers must handle.
 */
package com.gardenex.kit.media.domain.audiobook.provider

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface AudiobookMediaItemDataProvider {

    fun hasData(): Boolean

    suspend fun loadMediaItems(): List<AudiobookMediaItem>?

    suspend fun loadMediaItem(id: String): AudiobookMediaItem?

    fun resolveName(name: String): String
}
