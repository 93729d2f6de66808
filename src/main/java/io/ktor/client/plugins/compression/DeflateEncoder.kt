/*
 * A Ktor content encoder that delegates all encoding to Deflate under the name "deflate".
 */
package io.ktor.client.plugins.compression

import io.ktor.util.Deflate
import io.ktor.util.Encoder

public object DeflateEncoder : Encoder by Deflate, ContentEncoder {
    override val name: String = "deflate"
}
