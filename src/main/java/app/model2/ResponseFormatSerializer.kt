/*
 * Chooses a concrete response-format deserializer by reading the "type" string of a JSON object.
 * The companion delegates every KSerializer call to its own ResponseFormatSerializer, so it can
 * serve as the serializer directly, and instance holds a separate one.
 */
package app.model2

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ResponseFormatSerializer(
    baseClass: KClass<SerializedInterface>
) : JsonContentPolymorphicSerializer<SerializedInterface>(baseClass) {
    companion object : KSerializer<SerializedInterface> by ResponseFormatSerializer(SerializedInterface::class) {
        val instance = ResponseFormatSerializer(SerializedInterface::class)
    }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SerializedInterface> {
        // An absent type key gives null, which, like any unlisted value, reaches the
        // IllegalArgumentException; a non-object element fails in jsonObject first.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content

        return when (type) {
            "text" -> TextResponseFormat.serializer()
            "json_object" -> JsonObject.serializer()
            "json_schema" -> JsonSchemaFormat.serializer()
            else -> { throw IllegalArgumentException("Unknown response format type: $type") }
        }
    }
}
