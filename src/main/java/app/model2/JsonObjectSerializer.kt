/*
 * Converts JsonObject to and from a structure with one optional type element. Encoding leaves type
 * out when it equals its default json_object, unless the format asks for defaults, so a default
 * instance encodes as an empty structure. Decoding records in bit 0x1 whether type was read.
 * JsonObject's internal constructor then uses that bit to choose between the value read and
 * json_object.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object JsonObjectSerializer : GeneratedSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.provider.openai.api.chat.api.ResponseFormat.JsonObject", this, 1)
        .apply {
            addElement("type", true)
        }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.beginStructure(descriptor).apply {
            // For example, a type of "text" differs from the default and is always written, while
            // "json_object" is written only when shouldEncodeElementDefault returns true.
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != "json_object") {
                encodeStringElement(descriptor, 0, value.type)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        var type: String? = null
        var seen = 0

        val dec = decoder.beginStructure(descriptor)
        if (dec.decodeSequentially()) {
            type = dec.decodeStringElement(descriptor, 0)
            seen = 0x1
        } else {
            // Any index other than 0 throws UnknownFieldException. An empty structure ends with
            // seen at 0, which yields the default type.
            while (true) {
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        type = dec.decodeStringElement(descriptor, 0); seen = seen or 0x1
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        return JsonObject(
            seen = seen,
            type = type,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }
}
