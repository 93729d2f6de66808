@file:JvmName("CoroutineResponseListenerKt")

package com.gardenex.kit.common

import okhttp3.Headers

/**
 * Response resolver that fails on every call.
 */
private val NotImplementedResponseResolver: (Int, String, Headers) -> Nothing = { _, _, _ ->
    error("Not implemented response resolver")
}
