package com.gardenex.kit.common.data

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

/**
 * Callback for a call to a URL whose response is not needed. [CallUrlCallback] logs failures and closes the
 * response.
 */
class CallUrlCallback : Callback {

    /**
     * Failures are only logged, and callers are never informed.
     */
    override fun onFailure(call: Call, e: IOException) {
        Timber.e("Error calling URL: %s, reason: %s", call.request().url, e.message)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {

        if (!response.isSuccessful) {
            Timber.e("Error calling URL: %s, code: %d", call.request().url, response.code)
        }

        // Closing the body releases the connection back to the pool.
        response.body?.close()

        response.close()
    }
}
