package com.gardenex.kit.common.data.serialization

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

/**
 * [Json] instance with specific configurations.
 *
 * The Json serializer is configured to:
 *  - Ignore unknown keys during deserialization
 *  - Not use alternative names
 *  - Use "type" as the class discriminator
 *  - Encode default values
 *  - Use a custom JSON naming strategy with snake_case
 *
 * It is created lazily on first access.
 */
val json by lazy {
    Json {
        ignoreUnknownKeys = true
        useAlternativeNames = false
        // A serialized property named "type" in a polymorphic class would clash with this
        // discriminator.
        classDiscriminator = "type"

        encodeDefaults = true
        // Applies when both encoding and decoding, so userId is written and read as "user_id".
        namingStrategy = JsonNamingStrategy.SnakeCase
    }
}
