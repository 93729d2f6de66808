package com.gardenex.kit.common.data

import com.gardenex.kit.common.domain.Downloader

/**
 * Runnable that notifies the listener of a handled response.
 */
class AddDownloadTask(
    private val listener: Downloader.OnResponseListener,
    private val responseCode: Int,
    private val fromCache: Boolean
) : Runnable {

    override fun run() {
        // fromCache is true for the cache pass and for 304-revalidated network responses.
        listener.onProgress(responseCode, fromCache)
    }
}
