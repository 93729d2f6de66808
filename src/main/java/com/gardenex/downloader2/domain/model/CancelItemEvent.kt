/*
 * Pairs a download item's typed id with its typed group id.
 */
package com.gardenex.downloader2.domain.model

data class CancelItemEvent(val itemId: DownloadItemId, val groupId: DownloadGroupId)
