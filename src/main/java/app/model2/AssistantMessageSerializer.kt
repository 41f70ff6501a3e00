/*
 * Reads and writes AssistantMessage as a two-element structure, with content at index 0 and role
 * at index 1, and role carried as a plain string by RoleSerializer. Serialize hands both elements
 * to the encoder in that order. Deserialize reads both in order when the decoder allows sequential
 * decoding. Otherwise it loops over the indices the decoder reports and ORs 1 into a mask for
 * content and 2 for role. Input without content is rejected once the structure has ended, and a
 * missing role becomes "assistant".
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

object AssistantMessageSerializer : GeneratedSerializer<AssistantMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.calrelix.sdk.ai.provider.openai.api.chat.api.ChatMessage.AssistantMessage",
        this,
        2
    ).apply {
        // Content is required and role may be absent; indices 0 and 1 here must match the ones
        // deserialize and serialize pass.
        addElement("content", false)
        addElement("role", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, RoleSerializer)

    override fun deserialize(decoder: Decoder): AssistantMessage {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var content: String? = null
        var role: String? = null
        var index = 0
        if (composite.decodeSequentially()) {
            content = composite.decodeStringElement(descriptor, 0)
            // The sequential path reads every element, so the mask becomes 3 in one step.
            role = composite.decodeSerializableElement(descriptor, 1, RoleSerializer, null)?.name.also { index = 3 }
        } else {
            var shouldDecode = true
            while (shouldDecode) {
                when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> content = composite.decodeStringElement(descriptor, 0).also { index = index or 1 }
                    // If role appears twice, the earlier value is passed as the previous one;
                    // RoleSerializer ignores it, so the last role read is kept.
                    1 -> role = composite.decodeSerializableElement(descriptor, 1, RoleSerializer, role?.let(::Role))?.name.also { index = index or 2 }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        composite.endStructure(descriptor)
        // content is required; role falls back to its default
        if (index and 1 != 1) throwMissingFieldException(index, 1, descriptor)
        return AssistantMessage(
            content = content!!,
            role = Role(role ?: "assistant")
        )
    }

    override fun serialize(encoder: Encoder, value: AssistantMessage) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.content)
        composite.encodeSerializableElement(descriptor, 1, RoleSerializer, value.role)
        composite.endStructure(descriptor)
    }
}
