package com.gardenex.kit.media.domain.shared.repository.model

/**
 * Kind of media item a cache record holds; [code] is the value stored in the database column.
 */
enum class CacheDataType(val code: Int) {
    BOOK(1),
    AUDIOBOOK(2),
    MAGAZINE(3),
}
