/*
 * Converts ChatCompletion to and from a structure of four required fields using
 * kotlinx.serialization. Decoding fills locals and a bit mask with one bit per field. It passes
 * both to ChatCompletion's internal constructor, which throws a missing-field error unless the
 * mask is 0xf. The serializer for the choices list is taken lazily from slot 3 of
 * ChatCompletion.serializers, so decoding, encoding and childSerializers all share that one
 * instance.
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

internal object ChatCompletionSerializer : GeneratedSerializer<ChatCompletion> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.provider.openai.api.chat.api.ChatCompletion", this, 4)
        .apply {
            addElement("id", false)
            addElement("created", false)
            addElement("model", false)
            addElement("choices", false)
        }

    override fun deserialize(decoder: Decoder): ChatCompletion {
        val dec = decoder.beginStructure(descriptor)

        // Only slot 3 of this array holds a serializer and the other slots are null, so the
        // non-null assertion is applied to slot 3 alone.
        val serializers = ChatCompletion.serializers
        var id: String? = null
        // created starts at 0, but that value is only accepted if bit 0x2 shows the field was
        // actually read.
        var created = 0L
        var model: String? = null
        var choices: List<ChatChoice>? = null
        var seen = 0

        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(descriptor, 0)
            created = dec.decodeLongElement(descriptor, 1)
            model = dec.decodeStringElement(descriptor, 2)
            choices = dec.decodeSerializableElement(descriptor, 3, serializers[3]!!.value)
            // A sequential decoder yields all four fields in order, so every bit is set at once.
            seen = 0xf
        } else {
            // Keys may arrive in any order, and a missing one leaves its bit clear. For example,
            // input without model ends with seen 0x1|0x2|0x8 = 0xb, and the constructor throws.
            while (true) {
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = dec.decodeStringElement(descriptor, 0); seen = seen or 0x1
                    }

                    1 -> {
                        created = dec.decodeLongElement(descriptor, 1); seen = seen or 0x2
                    }

                    2 -> {
                        model = dec.decodeStringElement(descriptor, 2); seen = seen or 0x4
                    }

                    3 -> {
                        // The list decoded so far is passed back as the previous value for this
                        // element.
                        choices = dec.decodeSerializableElement(descriptor, 3, serializers[3]!!.value, choices); seen = seen or 0x8
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        return ChatCompletion(
            seen = seen,
            id = id,
            created = created,
            model = model,
            choices = choices,
        )
    }

    override fun serialize(encoder: Encoder, value: ChatCompletion) {
        val serializers = ChatCompletion.serializers
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.id)
            encodeLongElement(descriptor, 1, value.created)
            encodeStringElement(descriptor, 2, value.model)
            encodeSerializableElement(descriptor, 3, serializers[3]!!.value, value.choices)
            endStructure(descriptor)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ChatCompletion.serializers
        return arrayOf(String.serializer(), Long.serializer(), String.serializer(), serializers[3]!!.value)
    }
}
