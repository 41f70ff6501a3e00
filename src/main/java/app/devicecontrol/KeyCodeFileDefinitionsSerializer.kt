/*
 * Reads and writes KeyCodeFileDefinitions as a structure with a single element: the entry list,
 * under the key keycodes. All four members take that list's serializer from the shared lazy in
 * KeyCodeFileDefinitions.serializers, so the entries themselves go through
 * KeyCodeDefinitionsSerializer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.devicecontrol

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object KeyCodeFileDefinitionsSerializer : GeneratedSerializer<KeyCodeFileDefinitions> {
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(KeyCodeFileDefinitions.serializers[0].value)

    override fun deserialize(decoder: Decoder): KeyCodeFileDefinitions {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Set to 1 once the list is read, because the list is the one required element.
        var seen = 0
        var keyCodes: List<KeyCodeDefinitions>? = null
        val serializers = KeyCodeFileDefinitions.serializers
        if (composite.decodeSequentially()) {
            keyCodes = composite.decodeSerializableElement(descriptor, 0, serializers[0].value, keyCodes) as List<KeyCodeDefinitions>
            seen = 1
        } else {
            var done = true
            while (done) {
                // Loops until decodeElementIndex returns -1, and any index other than 0 throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> done = false
                    0 -> {
                        keyCodes = composite.decodeSerializableElement(descriptor, 0, serializers[0].value, keyCodes) as List<KeyCodeDefinitions>
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Input without a keycodes key leaves seen at 0 and throws here, so such input never
        // yields an object, while an empty list is accepted.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // seen becomes 1 only on the lines that assign keyCodes, so after the check keyCodes holds
        // the decoded list.
        return KeyCodeFileDefinitions(keyCodes!!)
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "core.serviceDiscover.KeyCodeFileDefinitions"
    ) {
        element("keycodes", KeyCodeFileDefinitions.serializers[0].value.descriptor)
    }

    override fun serialize(encoder: Encoder, value: KeyCodeFileDefinitions) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, KeyCodeFileDefinitions.serializers[0].value, value.keyCodes)
        composite.endStructure(descriptor)
    }
}
