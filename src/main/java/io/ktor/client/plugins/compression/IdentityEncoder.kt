/*
 * A Ktor content encoder that delegates to Identity, leaving bodies unchanged, under the name
 * "identity".
 */
package io.ktor.client.plugins.compression

import io.ktor.util.Encoder
import io.ktor.util.Identity

public object IdentityEncoder : Encoder by Identity, ContentEncoder {
    override val name: String = "identity"
}
