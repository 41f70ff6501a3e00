/*
 * Serializable phrase record; every field defaults to null, so decoding accepts input that omits
 * any of them, including the words list.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class Phrase(
    val offsetMilliseconds: Long? = null,
    val durationMilliseconds: Long? = null,
    val text: String? = null,
    val words: List<Word>? = null,
    val locale: String? = null,
    val confidence: Double? = null,
)
