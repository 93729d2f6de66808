package com.gardenex.kit.common

import com.gardenex.kit.common.domain.Downloader

import okhttp3.Headers

/**
 * [Downloader.OnResponseListener] that holds the last parsed [response] and maps the downloader
 * callbacks onto request stages:
 *
 * - [onResponse] parses a delivered body ([parseResponse]); a cached body is marked as pending
 *   a final body,
 * - [onProgress] reports a handled response ([onResponseReceived]),
 * - [onStart] reports the end of the body when the network confirmed the cached one ([onBodyEnd]),
 * - [onComplete] reports a request dropped for an invalid session ([onRequestCancelled]),
 * - [onError] reports a failed request ([onRequestFailed]).
 */
abstract class HoldResponseListener<T> : Downloader.OnResponseListener {

    /**
     * Last successfully parsed response, `null` until a response is parsed.
     */
    protected var response: T? = null

    abstract fun onBodyEnd()

    abstract fun onResponseReceived(responseCode: Int, finalBodyPending: Boolean)

    abstract fun parseResponse(responseCode: Int, responseBody: String, responseHeaders: Headers, finalBodyPending: Boolean): Boolean

    abstract fun onRequestCancelled()

    abstract fun onRequestFailed(responseCode: Int)

    override fun onStart() {
        onBodyEnd()
    }

    override fun onProgress(progress: Int, isStream: Boolean) {
        onResponseReceived(progress, isStream)
    }

    override fun onComplete() {
        onRequestCancelled()
    }

    override fun onError(code: Int) {
        onRequestFailed(code)
    }

    override fun onResponse(code: Int, body: String, headers: Headers, isFile: Boolean): Boolean {
        return parseResponse(code, body, headers, isFile)
    }
}
