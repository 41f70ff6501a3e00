/*
 * Encodes Role as an inline value, so only its name string appears in the output, and decodes that
 * string straight back into a Role. The descriptor declares a single required element, name,
 * matching the one child serializer.
 */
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

object RoleSerializer : GeneratedSerializer<Role> {
    override val descriptor: SerialDescriptor = InlineClassDescriptor(
        "com.calrelix.sdk.ai.provider.openai.api.chat.api.Role",
        RoleSerializer
    ).apply {
        addElement("name", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    /**
     * Any decoded string, including an empty one, becomes a Role without checks.
     */
    override fun deserialize(decoder: Decoder): Role = Role(
        decoder.decodeInline(descriptor).decodeString()
    )

    override fun serialize(encoder: Encoder, value: Role) {
        val roleName = value.name
        encoder.encodeInline(descriptor)?.encodeString(roleName)
    }
}
