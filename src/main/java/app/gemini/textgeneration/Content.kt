/*
 * A message's ordered parts and optional role, encoded by ContentSerializer.
 */
package app.gemini.textgeneration

import kotlinx.serialization.Serializable

@Serializable(with = ContentSerializer::class)
data class Content(
    val parts: List<TokenSerializable>,
    val role: String? = null
)
