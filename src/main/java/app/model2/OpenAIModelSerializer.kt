/*
 * Serializes OpenAIModel as its bare string instead of as an object, using an inline class
 * descriptor with a single value element. Encoding asks the encoder for an inline encoder and
 * writes the identifier string to it. Decoding reads the string back and wraps it without checking
 * it against the known constants, so any identifier makes a round trip unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor

internal object OpenAIModelSerializer : GeneratedSerializer<OpenAIModel> {
    override val descriptor: SerialDescriptor = InlineClassDescriptor("com.calrelix.sdk.ai.provider.openai.api.chat.api.OpenAIModel", this).apply {
        addElement("value", false)
    }

    override fun serialize(encoder: Encoder, value: OpenAIModel) {
        value.value.let { encoder.encodeInline(descriptor)?.encodeString(it) }
    }

    override fun deserialize(decoder: Decoder): OpenAIModel {
        return OpenAIModel(
            decoder.decodeInline(descriptor).decodeString(),
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }
}
