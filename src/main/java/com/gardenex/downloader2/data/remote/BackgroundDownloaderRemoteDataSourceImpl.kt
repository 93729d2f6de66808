/*
 * Runs a GET through the authorized Ktor client with fixed timeouts and, when resume data is
 * given, adds a Range and If-Range header pair. It then hands the streamed response to the
 * caller's receive block.
 */
package com.gardenex.downloader2.data.remote

import com.gardenex.downloader2.data.remote.model.PartialContentData
import com.gardenex.downloader2.domain.remote.BackgroundDownloaderRemoteDataSource
import com.gardenex.kit.common.di.AuthorizedHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import javax.inject.Inject

class BackgroundDownloaderRemoteDataSourceImpl @Inject constructor(
    @AuthorizedHttpClient private val httpClient: HttpClient
) : BackgroundDownloaderRemoteDataSource {

    /**
     * The response is usable only inside receive, because execute releases it once the block
     * returns; the block's result is dropped, since this function returns Unit.
     */
    override suspend fun <T> fetchPartialContent(url: String, data: PartialContentData?, receive: suspend (HttpResponse) -> T) {
        httpClient.prepareGet(url) {
            timeout {
                requestTimeoutMillis = twoMinutes.inWholeMilliseconds
                connectTimeoutMillis = oneMinute.inWholeMilliseconds
                socketTimeoutMillis = oneMinute.inWholeMilliseconds
            }
            // Resume from the given offset as long as the resource still has the same ETag
            data?.let {
                // An open-ended range such as "bytes=1000-" asks for byte 1000 through the end; if
                // the ETag no longer matches, the server replies 200 with the full body instead of
                // 206, so receive has to tell the two apart.
                header(HttpHeaders.Range, "bytes=${it.startRange}-")
                header(HttpHeaders.IfRange, it.eTag)
            }
        }.execute(receive)
    }
}
