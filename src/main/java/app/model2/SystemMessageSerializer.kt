/*
 * Reads and writes SystemMessage as a two-element structure, with content at index 0 and role at
 * index 1, and role carried as a plain string by RoleSerializer. Serialize hands both elements to
 * the encoder in that order. Deserialize reads both in order when the decoder supports sequential
 * decoding. Otherwise it loops over the reported indices and ORs 1 into a mask for content and 2
 * for role. Content is required after the structure closes, and an absent role becomes "system".
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object SystemMessageSerializer : GeneratedSerializer<SystemMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.calrelix.sdk.ai.provider.openai.api.chat.api.ChatMessage.SystemMessage",
        SystemMessageSerializer,
        2
    ).apply {
        // Content is marked as needed and role as allowed to be absent; deserialize and serialize
        // rely on the same indices 0 and 1.
        addElement("content", isOptional = false)
        addElement("role", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, RoleSerializer)

    override fun deserialize(decoder: Decoder): SystemMessage {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var content: String? = null
        var role: String? = null
        var mask = 0
        if (composite.decodeSequentially()) {
            content = composite.decodeStringElement(descriptor, 0)
            // Sequential decoding reads every element, so both bits are set together.
            mask = 3
            role = composite.decodeSerializableElement(descriptor, 1, RoleSerializer, null)?.name
        } else {
            var flag = true
            while (flag) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        content = composite.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        // A repeated role key passes the earlier value as the previous one;
                        // RoleSerializer ignores it, so the last one read is kept.
                        role = composite.decodeSerializableElement(descriptor, 1, RoleSerializer, role?.let(::Role))?.name
                        mask = mask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // content is required; role falls back to its default
        if (mask and 1 != 1) throwMissingFieldException(mask, 1, descriptor)
        return SystemMessage(
            content = content!!,
            role = Role(role ?: "system")
        )
    }

    override fun serialize(encoder: Encoder, value: SystemMessage) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.content)
        composite.encodeSerializableElement(descriptor, 1, RoleSerializer, value.role)
        composite.endStructure(descriptor)
    }
}
