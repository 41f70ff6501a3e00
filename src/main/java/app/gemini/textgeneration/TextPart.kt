/*
 * A part holding only text, encoded by TextPartSerializer.
 */
package app.gemini.textgeneration

import kotlinx.serialization.Serializable

@Serializable(with = TextPartSerializer::class)
data class TextPart(
    val text: String
) : TokenSerializable
