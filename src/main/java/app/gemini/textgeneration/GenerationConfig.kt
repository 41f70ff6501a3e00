/*
 * Carries optional generation settings for a request.
 */
package app.gemini.textgeneration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null; the MIME type is written under the key response_mime_type.
 */
@Serializable
@SerialName("com.calrelix.sdk.ai.provider.gemini.textGeneration.GenerationConfig")
data class GenerationConfig(
    val temperature: Float? = null,
    @SerialName("response_mime_type")
    val responseMimeType: String? = null,
)
