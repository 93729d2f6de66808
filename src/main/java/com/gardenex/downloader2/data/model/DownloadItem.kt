package com.gardenex.downloader2.data.model

import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState

/**
 * Domain model representing a download item with its current state.
 *
 * @property id Unique download entry ID.
 * @property groupId Group ID this item belongs to.
 * @property url Source URL for downloading.
 * @property label Label of the item.
 * @property storagePath Local path where the downloaded content is stored.
 * @property state Current download state.
 * @property totalSize Total size (null if unknown).
 * @property deepLink Deep link of the item, if any.
 */
data class DownloadItem(
    val id: String,
    val groupId: String,
    val url: String,
    val label: String,
    val storagePath: String,
    val state: DownloadState,
    val totalSize: Long?,
    val deepLink: String?,
) {
    /**
     * Only id and groupId go through their display helpers. url, label, storagePath, state,
     * totalSize and deepLink are printed exactly as stored.
     */
    override fun toString(): String =
        "DownloadItem(" +
            "id=${DownloadItemId.toDisplayString(id)}, " +
            "groupId=${DownloadGroupId.toDisplayString(groupId)}, " +
            "url=$url, " +
            "label=$label, " +
            "storagePath=$storagePath, " +
            "state=$state, " +
            "totalSize=$totalSize, " +
            "deepLink=$deepLink" +
            ")"
}
