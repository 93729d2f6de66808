package com.gardenex.audiobooks.player.domain.manager.model

/**
 * Priority of a track download.
 */
enum class AudiobookTrackDownloadPriority {

    /**
     * The download is put ahead of every queued download (e.g. a track that is about to play).
     */
    High,

    /**
     * The download is appended to the queue (e.g. tracks pre-cached ahead of playback).
     */
    Medium,
}
