package com.gardenex.downloader2.domain.model

/**
 * A plain String at runtime, but a distinct type at compile time.
 */
@JvmInline
value class DownloadGroupId(val value: String) {
    companion object {
        /**
         * Formats a plain id the way the typed id prints, e.g. "DownloadGroupId(value=abc)".
         */
        fun toDisplayString(value: String): String = DownloadGroupId(value).toString()
    }
}
