package com.gardenex.kit.common.data.network

import com.gardenex.kit.common.BuildConfig
import com.gardenex.kit.common.data.network.logger.HttpClientTimberLogger
import com.gardenex.kit.common.domain.network.HttpClientDataProvider

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.headers
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

/**
 * Configures the HTTP client plugins and the default request headers from [dataProvider].
 */
internal class HttpClientConfigurator(
  private val dataProvider: HttpClientDataProvider
) : (Any?) -> Unit {

  /**
   * - For HttpClientConfig: installs the client plugins.
   * - For DefaultRequestBuilder: sets the default request headers.
   */
  override fun invoke(parameter: Any?) {
    // Any other argument type is ignored without error.
    when (parameter) {
      is HttpClientConfig<*> -> parameter.apply {
        // STEP I. - Default plugins
        // Fails when 300...600 received
        expectSuccess = true

        install(Logging) {
          if (BuildConfig.DEBUG) {
            // Log requests and responses
            level = LogLevel.ALL
            logger = HttpClientTimberLogger
          } else {
            // Logging stays installed in release builds; NONE only silences it.
            level = LogLevel.NONE
          }
        }
        install(HttpTimeout) {
          connectTimeoutMillis = CONNECT_TIMEOUT.inWholeMilliseconds
          requestTimeoutMillis = REQUEST_TIMEOUT.inWholeMilliseconds
        }
        install(ContentNegotiation) {
          // Json serialization & deserialization
          json(Json {
            // Response fields not declared in the model are skipped instead of failing
            // deserialization.
            ignoreUnknownKeys = true
          })
        }
        install(ContentEncoding) {
          // Both encodings are offered in Accept-Encoding and decoded from responses.
          deflate()
          gzip()
        }
        // expectSuccess already rejects 3xx to 5xx; this also turns 204 into a failure.
        installResponseValidator()

        // STEP II. - User agent supplied by the data provider
        install(UserAgent) {
          agent = dataProvider.getBaseUrl()
        }
      }
      is DefaultRequest.DefaultRequestBuilder -> parameter.headers {
        // Authorization header
        dataProvider.getAuthorization()?.header?.run { append(first, second) }

        // The default request block runs for each request, so refresh() is called per request
        // after the header is appended.
        dataProvider.refresh()
      }
    }
  }
}
