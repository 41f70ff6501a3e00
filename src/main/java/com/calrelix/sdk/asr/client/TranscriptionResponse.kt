/*
 * Serializable transcription result. Duration, combined phrases and phrases each default to null
 * when missing.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptionResponse(
    val durationMilliseconds: Long? = null,
    val combinedPhrases: List<CombinedPhrase>? = null,
    val phrases: List<Phrase>? = null,
)
