package com.gardenex.kit.media.domain.shared.model

/**
 * Media item read as a single file (a book or a magazine), as opposed to an audiobook made of
 * tracks.
 */
interface TextMediaItem : MediaItem
