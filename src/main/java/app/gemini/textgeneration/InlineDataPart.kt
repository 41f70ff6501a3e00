/*
 * A part carrying inline data, keyed inline_data so that PartSerializer recognises it.
 */
package app.gemini.textgeneration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InlineDataPart(
    @SerialName("inline_data")
    val inlineData: InlineData
) : TokenSerializable
