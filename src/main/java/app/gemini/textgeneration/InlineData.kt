/*
 * Pairs an inline data string with its MIME type.
 */
package app.gemini.textgeneration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * mimeType uses the key mime_type, and neither field has a default, so both are required.
 */
@Serializable
@SerialName("com.calrelix.sdk.ai.provider.gemini.textGeneration.Part.InlineDataPart.InlineData")
data class InlineData(
    @SerialName("mime_type")
    val mimeType: String,
    val data: String,
)
