package com.gardenex.kit.media.domain.magazine.model

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

/**
 * Media item of a magazine issue, which may carry attachments (supplements) of its own.
 */
interface MagazineMediaItem : TextMediaItem {

    /**
     * Attachments of the issue; null when none are known.
     */
    val attachments: List<@JvmWildcard MagazineMediaItem>?

    /**
     * Id of the mutation (edition) chosen for download; null downloads the issue itself.
     */
    var mutationIdToDownload: String?
}
