package com.gardenex.downloader2.domain.model

/**
 * A plain String at runtime, but a distinct type at compile time.
 */
@JvmInline
value class DownloadGroupId(val value: String)
