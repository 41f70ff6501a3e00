/*
 * Holds one candidate's content with optional finishReason and avgLogprobs, encoded by
 * CandidateSerializer.
 */
package app.gemini.textgeneration

import kotlinx.serialization.Serializable

@Serializable(with = CandidateSerializer::class)
data class Candidate(
    val content: Content,
    val finishReason: String? = null,
    val avgLogprobs: Double? = null
)
