/*
 * Holds names of custom HTTP headers as compile-time string constants.
 */
package com.gardenex.kit.common.data.network.model

object CustomHttpHeaderKey {

  const val CONNECTION_TYPE_HEADER = "X-Connection-Type"
}
