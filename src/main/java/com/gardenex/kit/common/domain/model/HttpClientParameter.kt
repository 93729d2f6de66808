package com.gardenex.kit.common.domain.model

/**
 * Class representing a parameter for an HTTP client.
 *
 * This class encapsulates an optional base URL and a key-value pair representing a parameter.
 * It is used to configure the HTTP client with specific request parameters.
 *
 * @property param The parameter represented by a key-value pair. The key is the parameter name, and the value is the string representation of the parameter.
 */
class HttpClientParameter(
    val param: Pair<String, String>
) {

    /**
     * The base URL for the HTTP client, which is optional.
     * Set to "https://media.example/api2".
     */
    val baseUrl: String? = "https://media.example/api2"

    /**
     * baseUrl is declared in the body rather than the constructor, so equality is written out by
     * hand to include it alongside param.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpClientParameter) return false
        if (baseUrl != other.baseUrl) return false
        return param == other.param
    }

    /**
     * Uses the same two fields as equals, e.g. baseUrl hash times 31 plus param hash.
     */
    override fun hashCode(): Int {
        val result = (baseUrl?.hashCode() ?: 0) * 31
        return param.hashCode() + result
    }

    override fun toString(): String = "HttpClientParameter(baseUrl=$baseUrl, param=$param)"
}
