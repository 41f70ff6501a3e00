/*
 * Converts JsonSchemaFormat to and from a structure holding an optional type string and a required
 * json_schema element kept as a raw JsonElement. Encoding skips type while it equals json_schema
 * unless defaults are requested, and it always writes the schema. Decoding tracks which fields
 * were read in a two-bit mask. It passes that mask along with the values to JsonSchemaFormat's
 * internal constructor.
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
import kotlinx.serialization.json.JsonElement

internal object JsonSchemaSerializer : GeneratedSerializer<JsonSchemaFormat> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.provider.openai.api.chat.api.ResponseFormat.JsonSchema", this, 2)
        .apply {
            addElement("type", true)
            addElement("json_schema", false)
        }

    override fun serialize(encoder: Encoder, value: JsonSchemaFormat) {
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != "json_schema") {
                encodeStringElement(descriptor, 0, value.type)
            }
            // The schema is written through JsonElement's serializer, so any JSON tree passes
            // through without a typed model.
            encodeSerializableElement(descriptor, 1, JsonElement.serializer(), value.jsonSchema)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): JsonSchemaFormat {
        val dec = decoder.beginStructure(descriptor)

        var type: String? = null
        var jsonSchema: JsonElement? = null
        var seen = 0

        if (dec.decodeSequentially()) {
            type = dec.decodeStringElement(descriptor, 0)
            jsonSchema = dec.decodeSerializableElement(descriptor, 1, JsonElement.serializer())
            // A sequential decoder reads both elements in order, so bits 0x1 and 0x2 are set
            // together.
            seen = 0x3
        } else {
            // Fields may arrive in any order. For input carrying only json_schema, the mask ends
            // at 0x2 and type stays null.
            while (true) {
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        type = dec.decodeStringElement(descriptor, 0); seen = seen or 0x1
                    }

                    1 -> {
                        // The schema read so far is passed back as the previous value for this
                        // element.
                        jsonSchema = dec.decodeSerializableElement(descriptor, 1, JsonElement.serializer(), jsonSchema); seen = seen or 0x2
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)

        return JsonSchemaFormat(
            seen = seen,
            type = type,
            jsonSchema = jsonSchema,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), JsonElement.serializer())
    }
}
