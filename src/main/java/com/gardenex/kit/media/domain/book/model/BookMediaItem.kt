package com.gardenex.kit.media.domain.book.model

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

/**
 * Media item of an e-book.
 */
interface BookMediaItem : TextMediaItem
