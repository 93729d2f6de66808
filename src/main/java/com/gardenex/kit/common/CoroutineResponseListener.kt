/*
 * Bridges HoldResponseListener callbacks to a suspended coroutine. parseResponse stores the
 * resolver's result in the inherited response, and the first of response-received, body-end or
 * request-failed that finds the data ready resumes the continuation. When the final body is still
 * pending, finalPending defers completion to onBodyEnd. The resumed flag guards every resume, so
 * the continuation is resumed at most once even if later callbacks arrive.
 */
package com.gardenex.kit.common

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import okhttp3.Headers

/**
 * Basic coroutine based [HoldResponseListener] implementation that's requesting request as a suspend function.
 *
 * Response is evaluated after response-received, body-end or request-failed call.
 */
class CoroutineResponseListener<T>(
    private val continuation: Continuation<T>,
    private val responseResolver: (Int, String, Headers) -> T
) : HoldResponseListener<T>() {

    /**
     * Set when the response arrives ahead of its final body. onBodyEnd completes only while it is
     * true and clears it first.
     */
    private var finalPending: Boolean = false
    private var resumed: Boolean = false

    override fun onBodyEnd() {
        if (finalPending) {
            finalPending = false
            completeWithResponse()
        }
    }

    override fun onResponseReceived(responseCode: Int, finalBodyPending: Boolean) {
        if (finalBodyPending) {
            finalPending = true
        }

        // This reduces to !finalBodyPending. If true, finalPending was just set, both terms are
        // false, and completion waits for onBodyEnd. If false, it completes now.
        if (!finalPending || !finalBodyPending) {
            completeWithResponse()
        }
    }

    override fun parseResponse(responseCode: Int, responseBody: String, responseHeaders: Headers, finalBodyPending: Boolean): Boolean {
        return try {
            response = responseResolver(responseCode, responseBody, responseHeaders)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // A false return reports a parse failure. response keeps its earlier value, possibly
            // null, which later resumes with an exception.
            false
        }
    }

    override fun onRequestCancelled() {
        // no-op
    }

    override fun onRequestFailed(responseCode: Int) {
        // An already parsed response outweighs the failure code, so a 500 after a successful parse
        // still resumes with that value.
        when (this.response) {
            null -> {
                val e = Exception("Request failed with code: $responseCode")
                if (!resumed) {
                    resumed = true
                    continuation.resumeWithException(e)
                }
            }
            else -> completeWithResponse()
        }
    }

    private fun completeWithResponse() {
        when (val response = this.response) {
            null -> {
                val e = Exception("Missing response data")
                if (!resumed) {
                    resumed = true
                    continuation.resumeWithException(e)
                }
            }
            else -> {
                if (!resumed) {
                    resumed = true
                    continuation.resume(response)
                }
            }
        }
    }

}
