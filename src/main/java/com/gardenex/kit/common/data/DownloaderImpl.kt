/*
 * Performs JSON HTTP requests through a private OkHttp client with a disk cache and reports
 * results to a Downloader.OnResponseListener. fetch first asks the cache alone, hands any hit to
 * the listener, then always goes to the network through send; the cacheServed flag carried into
 * send lets a later 304 revalidation end quietly instead of delivering the same body twice. send
 * builds the request, picks the HTTP method, enqueues it, and on a 401 with a live authorization
 * clears the cache and retries once. onResponse and onStart run on OkHttp's callback thread, while
 * onError, onProgress and onComplete are posted to the main looper.
 */
package com.gardenex.kit.common.data

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.util.Pair
import com.gardenex.kit.common.data.network.BackendHostInterceptor
import com.gardenex.kit.common.data.network.model.CustomHttpHeaderKey
import com.gardenex.kit.common.domain.Downloader
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

@Deprecated("")
class DownloaderImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val analyticsProvider: AnalyticsProvider,
    private val httpClientDataProvider: HttpClientDataProvider,
    private val connectivityRepository: ConnectivityRepository
) : Downloader {

    private val okHttpClient: OkHttpClient
    private val handler: Handler
    /**
     * Maximum number of characters logResponse writes for one body; 0 turns truncation off.
     */
    private val logLength = 2000

    init {
        val builder = OkHttpClient.Builder()
        // The response cache sits in the app cache directory and is capped at 10 * 1024 * 1024
        // bytes; the 401 path in send deletes it.
        builder.cache(Cache(context.cacheDir, 10L * 1024 * 1024))

        // Timeouts are chosen once, from the connection state at construction: 20 s connect and
        // 120 s read on cellular, otherwise 10 s and 60 s. A later network change does not alter
        // them.
        val isCellular = connectivityRepository.getConnectionState().value is ConnectionState.Online.Cellular
        val connectTimeoutSeconds = (if (isCellular) 20 else 10)
        val readTimeoutSeconds = (if (isCellular) 120 else 60)
        builder.connectTimeout(connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)

        builder.addInterceptor(BackendHostInterceptor)
        okHttpClient = builder.build()
        // Every posted listener callback goes through this main-looper handler.
        handler = Handler(context.mainLooper)
    }

    /**
     * A null or empty URL is rejected by posting error 500, without touching the cache or network.
     */
    override fun fetch(url: String?, listener: Downloader.OnResponseListener) {

        if (url.isNullOrEmpty()) {
            postError(listener, 500)
            return
        }

        Timber.d("GET CACHE %s", url)
        // onlyIfCached with a 90-day maxStale makes OkHttp answer from disk only; a miss comes
        // back as an unsuccessful response, not as onFailure.
        val builder = Request.Builder()
            .url(url)
            .header("Accept", "application/json")
            .header("Accept-Charset", "utf-8")
            .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(90, TimeUnit.DAYS).build())

        applyHeaders(builder, null)

        val request: Request = builder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                Timber.e(
                    "Error reading from cache: %s, reason: %s",
                    call.request(),
                    e.message
                )
                // A cache read error is treated like a miss, so the network request still runs
                // with cacheServed false.
                fetchFromNetwork(url, listener, null, force = false, cacheServed = false)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {

                if (!response.isSuccessful) {
                    Timber.d("Not in cache: %s", response.request.url)
                    fetchFromNetwork(url, listener, null, force = false, cacheServed = false)
                    return
                }

                // A hit without a body is passed on as an empty string.
                val body = response.body?.string() ?: ""
                Timber.d("Found in cache: %s", response.request.url)

                logResponse(body)

                // The listener decides whether the cached body was usable; its return value
                // becomes cacheServed.
                var cacheServed = listener.onResponse(
                    response.code, body, response.headers, true
                )

                if (cacheServed) {
                    handler.post(AddDownloadTask(listener, response.code, true))
                }

                // The network fetch runs even after a hit, so the listener may get a second
                // onResponse with fresher data; force is false, so OkHttp may revalidate with
                // conditional headers.
                fetchFromNetwork(url, listener, null, force = false, cacheServed = cacheServed)
            }
        })
    }

    override fun fetchFile(url: String, listener: Downloader.OnResponseListener) {

        if (url.isEmpty()) {
            postError(listener, 500)
            return
        }

        // Files skip the cache-first step and use FORCE_NETWORK with cacheServed false.
        send(url, listener, null, null, null, true, false, null, true)
    }

    /**
     * Adds headers shared by every request: authorization when the provider has one, User-Agent,
     * and the Wi-Fi marker only when the state is Wifi. Extra pairs use addHeader, so they sit
     * beside any same-named header instead of replacing it.
     */
    private fun applyHeaders(builder: Request.Builder, headers: ArrayList<Pair<String, String>>?) {

        httpClientDataProvider.getAuthorization()?.header?.let {
            builder.header(it.first, it.second)
        }
        builder.header("User-Agent", httpClientDataProvider.getBaseUrl())
        // refresh runs on every request, after this request's authorization header has already
        // been read.
        httpClientDataProvider.refresh()
        if (connectivityRepository.getConnectionState().value is ConnectionState.Online.Wifi) {
            builder.header(CustomHttpHeaderKey.CONNECTION_TYPE_HEADER, "wifi")
        }
        headers?.forEach {
            builder.addHeader(it.first, it.second)
        }
    }

    private fun postError(listener: Downloader.OnResponseListener, responseCode: Int) {
        handler.post(Runnable { listener.onError(responseCode) })
    }

    /**
     * Same as postError with code 500.
     */
    private fun fail(listener: Downloader.OnResponseListener) {
        postError(listener, 500)
    }

    private fun fetchFromNetwork(
        url: String,
        listener: Downloader.OnResponseListener,
        headers: ArrayList<Pair<String, String>>?,
        force: Boolean,
        cacheServed: Boolean
    ) {
        send(url, listener, headers, null, null, force, cacheServed, null, true)
    }

    private fun logResponse(body: String) {
        // Removes each newline with the spaces after it, so pretty-printed JSON logs on one line;
        // a 2500-character result logs its first 2000 characters followed by "...".
        val responseBody = body.replace("\n *".toRegex(), "")
        if (logLength == 0 || responseBody.length <= logLength) {
            Timber.i(responseBody)
        } else {
            Timber.i("%s...", responseBody.substring(0, logLength))
        }
    }

    /**
     * Shared by every request path. jsonValue wins over values when both are set, and checkSession
     * true allows one retry after a 401.
     */
    private fun send(
        url: String,
        listener: Downloader.OnResponseListener,
        headers: ArrayList<Pair<String, String>>?,
        values: ContentValues?,
        jsonValue: String?,
        force: Boolean,
        cacheServed: Boolean,
        method: String?,
        checkSession: Boolean
    ) {

        // Offline requests fail at once with 500, before any logging or request building.
        if (!connectivityRepository.isConnected()) {
            postError(listener, 500)
            return
        }

        // verb only feeds the log line; the method actually sent is chosen further down.
        val verb: String = if (method != null) {
            method
        } else {
            if (jsonValue != null || values != null) "POST" else "GET"
        }
        // For form values the first entry opens with " {" (length becomes 2, so later entries get
        // "&"); values a=1 and b=2 log as " {a=1&b=2}".
        val valueText = if (jsonValue != null) {
            " $jsonValue"
        } else if (values != null) {
            val textBuilder = StringBuilder()
            val set = values.valueSet()
            for ((key, value) in set) {
                if (textBuilder.length > 1) {
                    textBuilder.append("&")
                } else {
                    textBuilder.append(" {")
                }
                textBuilder.append(key).append("=").append(value)
            }
            textBuilder.append("}")
            textBuilder.toString()
        } else ""
        // The session id itself is masked so that it never ends up in the log
        val sessionId = httpClientDataProvider.getAuthorization()?.header?.second
        Timber.d("$verb $url$valueText {sessionId=${if (sessionId != null) "***" else null}}")

        val builder = Request.Builder()
            .url(url)
            .header("Accept", "application/json")
            .header("Accept-Charset", "utf-8")
            .header("Connection", "close")

        // FORCE_NETWORK bypasses the cache, so no 304 revalidation can happen on this request.
        if (force) {
            builder.cacheControl(CacheControl.FORCE_NETWORK)
        }

        applyHeaders(builder, headers)

        var requestBody: RequestBody? = null

        if (jsonValue != null) {
            val mediaType = "application/json".toMediaTypeOrNull()
            requestBody = jsonValue.toRequestBody(mediaType)
            builder.header("Content-Type", "application/json")
        } else if (values != null) {
            val formBuilder: FormBody.Builder = FormBody.Builder()
            val set = values.valueSet()
            for ((key, value) in set) {
                formBuilder.add(key, value.toString())
            }
            requestBody = formBuilder.build()
        }

        // Only DELETE and PUT honour method; any other value falls through to POST with a body or
        // OkHttp's default GET without one. Example: method "PATCH" with jsonValue set sends POST.
        if (method == "DELETE") {
            builder.method("DELETE", requestBody)
        } else if (method == "PUT") {
            builder.method("PUT", requestBody!!)
        } else if (requestBody != null) {
            builder.method("POST", requestBody)
        }
        val request: Request = builder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                Timber.e(
                    "Error loading URL: %s, reason: %s",
                    call.request().url,
                    e.message
                )
                fail(listener)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {

                var responseCode = response.code

                // Every non-2xx response is reported to analytics first, including a 401 that is
                // then retried.
                if (!response.isSuccessful) {
                    analyticsProvider.logEvent(call.request().url.toString(), responseCode, null)
                    // Session expiry needs a 401, an authorization still present and checkSession
                    // true. The cache is wiped, onComplete is posted, and the same request is
                    // resent with checkSession false, so a second 401 goes through normal
                    // handling.
                    if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED &&
                        httpClientDataProvider.getAuthorization() != null && checkSession
                    ) {
                        Timber.w("Invalid user session")
                        Timber.d("Deleting HTTP cache")
                        try {
                            okHttpClient.cache?.delete()
                        } catch (e: IOException) {
                            Timber.e("Error deleting HTTP cache, reason: %s", e.message)
                        }
                        handler.post(Runnable { listener.onComplete() })
                        response.close()
                        send(url, listener, headers, values, jsonValue, force, cacheServed, method, false)
                        return
                    }
                }

                // OkHttp sets both cacheResponse and a 304 networkResponse when a conditional
                // request confirmed the cached copy; the response then carries the cached body and
                // status.
                val notModified = response.cacheResponse != null &&
                        response.networkResponse?.code == 304
                val responseUrl = response.request.url
                // If fetch already delivered that cached body, only onStart is called and the
                // response closed; otherwise the revalidated body is delivered below with
                // notModified true.
                if (notModified) {
                    // cache returned HTTP_OK
                    if (cacheServed) {
                        // cache was already returned
                        listener.onStart()
                        Timber.d("Not modified: %s", responseUrl)
                        response.close()
                        return
                    } else {
                        Timber.d("Revalidated from cache: %s", responseUrl)
                    }
                } else {
                    Timber.d("Response $responseCode: $responseUrl")
                }

                val body: ResponseBody? = response.body
                if (body == null) {
                    // A response without a body is reported as HTTP_UNSUPPORTED_TYPE.
                    responseCode = HttpURLConnection.HTTP_UNSUPPORTED_TYPE
                    postError(listener, responseCode)
                    return
                }
                val contentType = body.contentType()
                // Only type and subtype are compared, so a charset parameter does not matter; a
                // failed status with a JSON body still reaches onResponse with that code.
                if (contentType != null && contentType.type == "application" && contentType.subtype == "json") {
                    val responseBody = body.string()
                    logResponse(responseBody)

                    // A false return from the listener becomes onError with the same status, so a
                    // rejected 200 is still reported as an error.
                    if (listener.onResponse(responseCode, responseBody, response.headers, notModified)) {
                        handler.post(AddDownloadTask(listener, responseCode, notModified))
                    } else {
                        postError(listener, responseCode)
                    }
                    return
                }

                // Any other content type is reported as HTTP_UNSUPPORTED_TYPE whatever the real
                // status was; string() reads the body to the end before it is logged.
                Timber.e("Wrong content type '" + contentType + "': " + responseUrl)
                val responseBody: String = body.string()
                logResponse(responseBody)
                responseCode = HttpURLConnection.HTTP_UNSUPPORTED_TYPE
                postError(listener, responseCode)
            }
        })
    }
}
