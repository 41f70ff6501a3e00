/*
 * Token counts: prompt and total are required, the candidates count is optional; encoded by
 * UsageMetadataSerializer.
 */
package app.gemini.textgeneration

import kotlinx.serialization.Serializable

@Serializable(with = UsageMetadataSerializer::class)
data class UsageMetadata(
    val promptTokenCount: Int,
    val candidatesTokenCount: Int? = null,
    val totalTokenCount: Int
)
