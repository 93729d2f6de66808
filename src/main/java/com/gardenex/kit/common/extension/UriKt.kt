package com.gardenex.kit.common.extension

import android.net.Uri

/**
 * Sets or adds the provided [value] to the provided [key].
 *
 * If the provided [value] is `null`, the existing query param will not be replaced.
 */
fun Uri.withQueryParameter(key: String, value: String?): Uri {
    // Returns the same instance when nothing would change. A null value never removes an existing
    // parameter.
    if (value == null || getQueryParameter(key) == value) {
        return this
    }

    val newUri = buildUpon()
    val queryParameters = queryParameterNames

    // If the param is already in the query, clone the query and replace the value
    if (queryParameters.contains(key)) {
        newUri.clearQuery()

        // Names are distinct and the first value of each is read, so a repeated key collapses to
        // one value. The original order is kept.
        queryParameters.forEach { currentKey ->
            val currentValue = if (currentKey == key) value else getQueryParameter(currentKey)
            newUri.appendQueryParameter(currentKey, currentValue)
        }
    } else {
        // A new key is appended at the end, e.g. "?a=1" becomes "?a=1&b=2".
        newUri.appendQueryParameter(key, value)
    }

    return newUri.build()
}

/**
 * Returns the first value of the query parameter with the provided [name].
 *
 * If the provided [name] doesn't exist or reading it fails, `null` is returned.
 */
fun Uri.getFirstQueryParameter(name: String): String? {
    // getQueryParameters throws for opaque URIs such as "mailto:".
    return try {
        getQueryParameters(name).firstOrNull()
    } catch (e: Exception) {
        null
    }
}
