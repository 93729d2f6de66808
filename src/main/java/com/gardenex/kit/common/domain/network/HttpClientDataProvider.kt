/*
 * Supplies request data: optional authorization and parameters, plus a required base URL.
 */
package com.gardenex.kit.common.domain.network

import com.gardenex.kit.common.domain.model.HttpClientAuthorization
import com.gardenex.kit.common.domain.model.HttpClientParameter

/**
 * Provides information needed to populate network request.
 */
interface HttpClientDataProvider {

    fun getAuthorization(): HttpClientAuthorization?
    fun getParameters(): List<HttpClientParameter>?
    fun getBaseUrl(): String

    /**
     * Defaults to null, the only value Nothing? allows.
     */
    fun refresh(): Nothing? = null
}
