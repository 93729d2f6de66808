package com.gardenex.downloader2.domain.remote

import com.gardenex.downloader2.data.remote.model.PartialContentData
import io.ktor.client.statement.HttpResponse

/**
 * Remote data source fetching the content of download items.
 */
interface BackgroundDownloaderRemoteDataSource {

    /**
     * Fetches the content from [url] and hands the open response to [receive]. With [data] only the
     * part of the content after [PartialContentData.startRange] is requested.
     */
    suspend fun <T> fetchPartialContent(url: String, data: PartialContentData?, receive: suspend (HttpResponse) -> T)
}
