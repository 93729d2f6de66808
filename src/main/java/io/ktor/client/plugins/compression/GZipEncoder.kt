/*
 * A Ktor content encoder that delegates all encoding to GZip under the name "gzip".
 */
package io.ktor.client.plugins.compression

import io.ktor.util.Encoder
import io.ktor.util.GZip

public object GZipEncoder : Encoder by GZip, ContentEncoder {
    override val name: String = "gzip"
}
