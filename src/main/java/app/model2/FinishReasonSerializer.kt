@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import kotlinx.serialization.internal.StringSerializer

object FinishReasonSerializer : GeneratedSerializer<FinishReason> {
    override val descriptor: SerialDescriptor = InlineClassDescriptor(
        "com.calrelix.sdk.ai.provider.openai.api.core.FinishReason",
        FinishReasonSerializer
    ).apply {
        addElement("value", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): FinishReason = FinishReason(decoder.decodeInline(descriptor).decodeString())

    override fun serialize(encoder: Encoder, value: FinishReason) {
        encoder.encodeInline(descriptor)?.encodeString(value.value)
    }
}
