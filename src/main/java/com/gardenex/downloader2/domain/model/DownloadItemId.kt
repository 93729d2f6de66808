package com.gardenex.downloader2.domain.model

/**
 * Represents inline class for download item ID.
 */
@JvmInline
value class DownloadItemId(val value: String) {
    companion object {
        /**
         * Formats a plain id the way the typed id prints, e.g. "DownloadItemId(value=abc)".
         */
        fun toDisplayString(value: String): String = DownloadItemId(value).toString()
    }
}
