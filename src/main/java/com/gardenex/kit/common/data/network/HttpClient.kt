package com.gardenex.kit.common.data.network

import com.gardenex.kit.common.data.network.exception.NoContentException
import com.gardenex.kit.common.domain.model.HttpClientParameter
import com.gardenex.kit.common.domain.network.HttpClientDataProvider

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpStatusCode

/**
 * Generates HTTP client for app. [dataProvider] is responsible for provides client parameters (such as parameters in URL, static headers or refreshable headers).
 *
 * @return Initialized HTTP client for app.
 */
internal fun buildAuthorizedHttpClient(dataProvider: HttpClientDataProvider): HttpClient =
  HttpClient(OkHttp) {
    engine { addInterceptor(BackendHostInterceptor) }
    // A HttpClientConfig argument selects the plugin branch of the configurator.
    HttpClientConfigurator(dataProvider).invoke(this)
  }.config {
    // Derived client sharing the engine, with the default request headers added
    defaultRequest {
      // A default-request builder selects only the header branch, not the plugin installation.
      HttpClientConfigurator(dataProvider).invoke(this)
    }
  }.apply {
    // dataProvider is read inside the interceptor, so each request gets the authorization and
    // parameters current at send time.
    plugin(HttpSend).intercept { request ->
      dataProvider.getAuthorization()?.parameter?.applyClientParameter(request)
      dataProvider.getParameters()?.forEach { it.applyClientParameter(request) }
      // Sends the request; its result is the call handed back to the caller.
      execute(request)
    }
  }

/**
 * If server response status is 204 (No content) then throw [NoContentException].
 */
internal fun HttpClientConfig<*>.installResponseValidator() {
  HttpResponseValidator {
    validateResponse { response ->
      if (response.status == HttpStatusCode.NoContent) {
        throw NoContentException.instance
      }
    }
  }
}

/**
 * If (and only if)
 * - Client parameter has set baseUrl and this baseUrl corresponds with request URL
 * - Client parameter hasn't set baseUrl
 *
 * then append parameter to request URL.
 */
private fun HttpClientParameter.applyClientParameter(request: HttpRequestBuilder) {
  if (baseUrl == null || request.url.toString().startsWith(baseUrl, ignoreCase = true)) {
    request.url.parameters.append(param.first, param.second)
  }
}
