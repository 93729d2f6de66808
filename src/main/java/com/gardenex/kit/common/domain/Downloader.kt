package com.gardenex.kit.common.domain

import okhttp3.Headers

/**
 * Interface to download a file.
 */
@Deprecated("")
interface Downloader {

    /**
     * Interface to notify status of current download.
     */
    interface OnResponseListener {

        fun onStart()

        fun onProgress(progress: Int, isStream: Boolean)

        fun onComplete()

        fun onError(code: Int)

        /**
         * Unlike the other callbacks this one returns a value, so every implementation must choose
         * a Boolean result for each response.
         */
        fun onResponse(code: Int, body: String, headers: Headers, isFile: Boolean): Boolean

    }

    /**
     * Fetches data from remote server.
     *
     * @param url URL to obtain data from.
     * @param listener to observe download status.
     */
    fun fetch(url: String?, listener: OnResponseListener)

    /**
     * Downloads file located on remote server from given URL.
     *
     * @param url to download from.
     * @param listener to observe download status.
     */
    fun fetchFile(url: String, listener: OnResponseListener)
}
