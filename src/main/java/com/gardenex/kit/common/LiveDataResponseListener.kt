/*
 * Publishes a HoldResponseListener request's outcome as a Result on liveData. parseResponse stores
 * the subclass's parseBody value in response. Response-received or request-failed then posts
 * success with that value, or failure if nothing was parsed. Body-end and cancellation post
 * nothing.
 */
package com.gardenex.kit.common

import androidx.lifecycle.MutableLiveData

import okhttp3.Headers

/**
 * Basic LiveData based [HoldResponseListener] implementation that publishes the result through [liveData].
 *
 * Response is evaluated after response-received or request-failed call.
 */
abstract class LiveDataResponseListener<T> : HoldResponseListener<T>() {

    /**
     * Written with value rather than postValue, so these callbacks must run on the main thread.
     * Each completion overwrites the previous Result.
     */
    val liveData = MutableLiveData<Result<T>>()

    abstract fun parseBody(): T

    override fun onBodyEnd() {}

    override fun onResponseReceived(responseCode: Int, finalBodyPending: Boolean) {
        postResult()
    }

    override fun parseResponse(responseCode: Int, responseBody: String, responseHeaders: Headers, finalBodyPending: Boolean): Boolean {
        return try {
            // The subclass reads the body itself; the code, body string and headers passed in are
            // ignored.
            response = parseBody()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onRequestCancelled() {
        // no-op
    }

    override fun onRequestFailed(responseCode: Int) {
        // A parsed response takes priority, so a failure after a good parse still posts success.
        when (this.response) {
            null -> liveData.value = Result.failure(Exception("Request failed with code: $responseCode"))
            else -> postResult()
        }
    }

    private fun postResult() {
        when (val response = this.response) {
            null -> liveData.value = Result.failure(Exception("Missing response data"))
            else -> liveData.value = Result.success(response)
        }
    }

}
