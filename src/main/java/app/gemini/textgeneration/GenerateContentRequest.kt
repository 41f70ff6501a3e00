/*
 * Describes the request body for content generation, plus local settings for model choice and
 * streaming.
 */
package app.gemini.textgeneration

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GenerateContentRequest(
    val systemInstruction: Content? = null,
    val contents: List<Content>,
    val generationConfig: GenerationConfig? = null,
    @Transient val model: GeminiModel = GeminiModel("gemini-1.5-flash"),
    @Transient val stream: Boolean = false,
)
