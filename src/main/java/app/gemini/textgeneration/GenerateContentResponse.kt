/*
 * Decodes a content-generation reply into its candidates, usage metadata and model version.
 */
package app.gemini.textgeneration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so decoding fails if any one is absent.
 */
@Serializable
@SerialName("com.calrelix.sdk.ai.provider.gemini.textGeneration.GenerateContentResponse")
internal data class GenerateContentResponse(
    val candidates: List<Candidate>,
    val usageMetadata: UsageMetadata,
    val modelVersion: String,
)
