package com.gardenex.kit.common.domain.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * A type-safe wrapper for an email address.
 * Generic representation of an email address.
 */
@Serializable
@JvmInline
value class Email(val value: String)
