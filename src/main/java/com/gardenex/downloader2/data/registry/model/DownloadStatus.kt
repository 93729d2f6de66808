package com.gardenex.downloader2.data.registry.model

/**
 * Stored status of a download item. Rows keep the [code], not the name or ordinal, so the codes
 * must stay stable for rows already written.
 *
 * @property code value written to the status column
 */
enum class DownloadStatus(val code: Int) {
    NEW(0),
    DOWNLOADING(1),
    DOWNLOADED(2),
    FAILED(3),
}
