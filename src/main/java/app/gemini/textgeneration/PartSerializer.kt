/*
 * Picks a part's concrete type by inspecting the JSON object's keys, since parts carry no type
 * discriminator.
 */
package app.gemini.textgeneration

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object PartSerializer : JsonContentPolymorphicSerializer<TokenSerializable>(TokenSerializable::class) {
    /**
     * text is checked first, so an object holding both text and inline_data becomes a TextPart. An
     * element that is not an object fails in jsonObject.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<TokenSerializable> = when {
        "text" in element.jsonObject -> TextPart.serializer()
        "inline_data" in element.jsonObject -> InlineDataPart.serializer()
        else -> throw SerializationException("Unknown Part type")
    }
}
