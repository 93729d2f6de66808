package com.gardenex.kit.media.domain.audiobook.provider

/**
 * Maps an audiobook content id to the unique id its media item is stored under.
 */
interface AudiobookMediaItemIdProvider {

    fun toUniqueId(id: String): String
}
