package com.gardenex.kit.common.domain.model

/**
 * Data class for handling authorization configuration in an HTTP client.
 *
 * This class supports two types of authorization methods:
 * 1. **Header-based authorization**: A single key-value pair that will be included in the HTTP request headers.
 * 2. **Parameter-based authorization**: An [HttpClientParameter] that can be added to the URL
 *    or used for other parameter-based authorization methods.
 *
 */
data class HttpClientAuthorization(

    /**
     * Represents an HTTP header-based authorization parameter.
     * The pair consists of:
     * - The key (e.g., "Authorization").
     * - The value (e.g., "Bearer <token>").
     *
     * This field is nullable, meaning it may be `null` if header-based authorization is not required.
     */
    val header: Pair<String, String>? = null,

    /**
     * Represents a parameter-based authorization method as an [HttpClientParameter].
     *
     * This field is nullable, meaning it may be `null` if parameter-based authorization is not required.
     */
    val parameter: HttpClientParameter? = null
)
