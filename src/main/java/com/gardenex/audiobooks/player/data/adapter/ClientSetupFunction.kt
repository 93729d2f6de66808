package com.gardenex.audiobooks.player.data.adapter

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonNamingStrategy

/**
 * Function object that sets up the builder of a JSON client with the configuration shared by the
 * app's serializers: unknown keys ignored, no alternative names, "type" as the class
 * discriminator, defaults encoded and snake_case names. [kind] names the client being set up;
 * every client gets the same configuration.
 */
class ClientSetupFunction(
    private val kind: Int,
) : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.useAlternativeNames = false
        builder.classDiscriminator = "type"
        builder.encodeDefaults = true
        builder.namingStrategy = JsonNamingStrategy.SnakeCase
    }
}
