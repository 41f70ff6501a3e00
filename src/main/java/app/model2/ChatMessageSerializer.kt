package app.model2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a chat message as the class of its "role"; a message is written by its own class's
 * serializer.
 */
object ChatMessageSerializer : JsonContentPolymorphicSerializer<NamedValue>(NamedValue::class) {
    val messageSerializer: KSerializer<NamedValue>
        get() = this

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<NamedValue> =
        when (element.jsonObject["role"]?.jsonPrimitive?.content) {
            "assistant" -> AssistantMessageSerializer
            "system" -> SystemMessageSerializer
            else -> UserMessageSerializer
        }
}
