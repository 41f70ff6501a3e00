@file:Suppress("UNCHECKED_CAST")

package app.settings.model2

import androidx.compose.runtime.Composer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** A settings item's control as the screen composes it. */
typealias ComposableSlot = (Composer, Int) -> Unit

/** A settings item's click action. */
typealias VoidAction = action.VoidAction

/** The settings JSON's free values (an item's contents and params) as Kotlin values: text, numbers, flags, lists and maps. */
object ValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    private fun toValue(element: JsonElement): Any = when (element) {
        is JsonObject -> element.mapValues { toValue(it.value) }
        is JsonArray -> element.map(::toValue)
        is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        JsonNull -> ""
    }

    private fun toElement(value: Any?): JsonElement = when (value) {
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toElement(it.value) })
        is List<*> -> JsonArray(value.map(::toElement))
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        null -> JsonNull
        else -> JsonPrimitive(value.toString())
    }

    override fun deserialize(decoder: Decoder): Any = toValue((decoder as JsonDecoder).decodeJsonElement())

    override fun serialize(encoder: Encoder, value: Any) = (encoder as JsonEncoder).encodeJsonElement(toElement(value))
}

/** What the screen sets on an item at run time (its control, its click action) has no JSON: it reads as none. */
private class RuntimeOnly<T : Any> : KSerializer<T> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): T {
        (decoder as JsonDecoder).decodeJsonElement()
        throw IllegalStateException("a run-time value has no JSON")
    }

    override fun serialize(encoder: Encoder, value: T) = (encoder as JsonEncoder).encodeJsonElement(JsonNull)
}

val ComposableSlotSerializer: KSerializer<ComposableSlot> = RuntimeOnly()

val VoidActionSerializer: KSerializer<VoidAction> = RuntimeOnly()
