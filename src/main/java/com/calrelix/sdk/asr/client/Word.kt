/*
 * Serializable word entry; each field defaults to null when absent.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class Word(
    val text: String? = null,
    val offsetMilliseconds: Long? = null,
    val durationMilliseconds: Long? = null
)
