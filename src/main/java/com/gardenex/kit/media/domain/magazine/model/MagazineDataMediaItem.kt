/*
 * A text media item tied to its magazine, with optional parent id and timestamp.
 */
package com.gardenex.kit.media.domain.magazine.model

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface MagazineDataMediaItem : TextMediaItem {

    val parentId: String?
    val timestamp: Long?

    val magazine: MagazineMediaItem

}
