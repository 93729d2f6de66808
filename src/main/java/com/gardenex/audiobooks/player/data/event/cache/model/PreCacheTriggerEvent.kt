package com.gardenex.audiobooks.player.data.event.cache.model

/**
 * Player event on which the tracks ahead of the played one are pre-cached.
 */
enum class PreCacheTriggerEvent {

    /**
     * The playback has started.
     */
    Playing,

    /**
     * The played track is about to end.
     */
    AlmostMediaItemEnd,
}
