/*
 * Reads and writes KeyCodeDefinitions field by field for kotlinx.serialization, in the shape the
 * plugin would generate. The descriptor lists five elements in constructor order, and deserialize
 * and serialize address each one by that index, so the index, the descriptor entry and
 * childSerializers must stay in step. Decoding records which elements arrived in a bitmask and
 * rejects input that lacks a required one. Encoding skips the two nullable elements when they are
 * null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.devicecontrol

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object KeyCodeDefinitionsSerializer : GeneratedSerializer<KeyCodeDefinitions> {
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer().nullable, String.serializer(), Int.serializer(), Boolean.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): KeyCodeDefinitions {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Bit n of seen marks element n as read: verb is 1, noun 2, code 4, value 8 and repeatBy
        // 16.
        var seen = 0
        var verb = ""
        var noun: String? = null
        var code = ""
        var value = 0
        var repeatBy: Boolean? = null
        // A decoder that promises every element in order lets each one be read once without index
        // lookups, so all five bits, 31, are set at once.
        if (composite.decodeSequentially()) {
            verb = composite.decodeStringElement(descriptor, 0)
            noun = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), noun) as String?
            code = composite.decodeStringElement(descriptor, 2)
            value = composite.decodeIntElement(descriptor, 3)
            repeatBy = composite.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), repeatBy) as Boolean?
            seen = 31
        } else {
            var done = true
            // Reads until decodeElementIndex returns -1, which means no elements remain; any index
            // past 4 throws UnknownFieldException.
            while (done) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> done = false
                    0 -> {
                        verb = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        noun = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), noun) as String?
                        seen = seen or 2
                    }
                    2 -> {
                        code = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        value = composite.decodeIntElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        repeatBy = composite.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), repeatBy) as Boolean?
                        seen = seen or 16
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // verb, code and value are required
        if ((seen and 13) != 13) throwMissingFieldException(seen, 13, descriptor)
        return KeyCodeDefinitions(verb, noun, code, value, repeatBy)
    }

    /**
     * Formats that record type names see this serial name, and the element names are the keys in
     * the encoded form.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "core.serviceDiscover.KeyCodeDefinitions"
    ) {
        element("verb", String.serializer().descriptor)
        element("noun", String.serializer().nullable.descriptor, isOptional = true)
        element("code", String.serializer().descriptor)
        element("value", Int.serializer().descriptor)
        element("repeatBy", Boolean.serializer().nullable.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: KeyCodeDefinitions) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.verb)
        // A null noun is left out unless the format asks for defaults, which matches its
        // isOptional flag, and decoding then leaves it null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.noun != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.noun)
        }
        composite.encodeStringElement(descriptor, 2, value.code)
        composite.encodeIntElement(descriptor, 3, value.value)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.repeatBy != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.repeatBy)
        }
        composite.endStructure(descriptor)
    }
}
