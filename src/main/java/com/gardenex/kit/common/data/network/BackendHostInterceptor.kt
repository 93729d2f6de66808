package com.gardenex.kit.common.data.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points the hosts that the app names (all under `.example`) at another backend when the setting
 * `backend.url` (a system property, for example `http://127.0.0.1:8080`) is set. Without it every
 * request goes to its given host unchanged.
 */
object BackendHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = redirect(request.url) ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(url).build())
    }

    /** [url] on the configured backend; null when none is set or the host is not one of the app's. */
    fun redirect(url: HttpUrl): HttpUrl? {
        val backend = System.getProperty("backend.url")?.toHttpUrlOrNull() ?: return null
        if (!url.host.endsWith(".example")) return null
        return url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
    }
}
