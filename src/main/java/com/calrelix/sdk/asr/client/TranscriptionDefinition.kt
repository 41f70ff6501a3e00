/*
 * Serializable transcription settings with required locales and optional language identification,
 * which defaults to null.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptionDefinition(
    val locales: List<String>,
    val languageIdentification: LanguageIdentificationConfig? = null,
)
