/*
 * Converts ChatChoice to and from a three-field structure with kotlinx.serialization. Encoding
 * writes the optional finish_reason only when it is set or when the format asks for defaults.
 * Decoding gathers the fields into locals and records which ones arrived in a bit mask. It then
 * passes the mask to ChatChoice's internal constructor, which rejects input lacking index or
 * message and drops finish_reason when its bit is clear. The message goes through
 * ChatMessageSerializer.messageSerializer, and the reason goes through FinishReasonSerializer,
 * which carries its string value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ChatChoiceSerializer : GeneratedSerializer<ChatChoice> {
    /**
     * The element order fixes the indexes 0, 1 and 2 used by every encode and decode call below,
     * and only finish_reason is marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.ai.provider.openai.api.chat.api.ChatChoice", this, 3)
        .apply {
            addElement("index", false)
            addElement("message", false)
            addElement("finish_reason", true)
        }

    override fun serialize(encoder: Encoder, value: ChatChoice) {
        value.finishReason.let {
            encoder.beginStructure(descriptor).apply {
                encodeIntElement(descriptor, 0, value.index)
                encodeSerializableElement(descriptor, 1, ChatMessageSerializer.messageSerializer, value.message)
                // A null reason is skipped unless the format asks for defaults, so a choice with
                // no reason encodes just index and message.
                if (shouldEncodeElementDefault(descriptor, 2) || it != null) {
                    encodeNullableSerializableElement(descriptor, 2, FinishReasonSerializer, it)
                }
                endStructure(descriptor)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ChatChoice {
        var index = 0
        var message: NamedValue? = null
        var finishReason: String? = null
        var seen = 0

        val dec = decoder.beginStructure(descriptor)
        // A sequential decoder supplies all three elements in order, so the mask is set to 0x7 in
        // one step.
        if (dec.decodeSequentially()) {
            index = dec.decodeIntElement(descriptor, 0)
            message = dec.decodeSerializableElement(descriptor, 1, ChatMessageSerializer.messageSerializer)
            finishReason = dec.decodeNullableSerializableElement(descriptor, 2, FinishReasonSerializer)?.value
            seen = 0x7
        } else {
            // Otherwise fields may arrive in any order or be absent, and each case ORs its bit
            // into seen. For example, input with only index and message gives 0x3, which passes
            // the constructor's check but leaves finishReason null.
            while (true) {
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        index = dec.decodeIntElement(descriptor, 0); seen = seen or 0x1
                    }

                    1 -> {
                        message = dec.decodeSerializableElement(descriptor, 1, ChatMessageSerializer.messageSerializer, message); seen = seen or 0x2
                    }

                    2 -> {
                        // The reason read so far is rewrapped as a FinishReason so it can be
                        // passed as the previous value for this element.
                        finishReason = dec.decodeNullableSerializableElement(descriptor, 2, FinishReasonSerializer, finishReason?.let(::FinishReason))?.value; seen = seen or 0x4
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        dec.endStructure(descriptor)
        return ChatChoice(
            seen = seen,
            index = index,
            message = message,
            finishReason = finishReason,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), ChatMessageSerializer.messageSerializer, FinishReasonSerializer.nullable)
    }
}
