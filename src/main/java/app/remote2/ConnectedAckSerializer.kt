/*
 * Serializer that maps ConnectedAck to a three-element structure: a required Boolean "error", an
 * optional nullable String "ip" and an optional String "data". Decoding records each element it
 * reads in a bit mask and rejects input that lacks "error". Encoding leaves out optional elements
 * that hold their defaults unless the encoder asks for defaults. The suppressions at the top give
 * access to the library-internal GeneratedSerializer and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.remote2

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ConnectedAckSerializer : GeneratedSerializer<ConnectedAck> {
    /**
     * Elements 0, 1 and 2 are the indices used by every decode and encode call below, so
     * reordering them here would break both directions.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ConnectedAck") {
        element("error", Boolean.serializer().descriptor)
        element("ip", String.serializer().nullable.descriptor, isOptional = true)
        element("data", String.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer().nullable, String.serializer())

    override fun deserialize(decoder: Decoder): ConnectedAck {
        val descriptor = descriptor

        var error = false
        var ip: String? = null
        var data: String? = null
        // One bit per element that was read: 1 for error, 2 for ip and 4 for data.
        var flags = 0

        val input = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies every element in order, so all three are read and
        // all three bits are set (7).
        if (input.decodeSequentially()) {
            error = input.decodeBooleanElement(descriptor, 0)
            ip = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            data = input.decodeStringElement(descriptor, 2)
            flags = 7
        } else while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    error = input.decodeBooleanElement(descriptor, 0)
                    flags = flags or 1
                }

                1 -> {
                    ip = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), ip)
                    flags = flags or 2
                }

                2 -> {
                    data = input.decodeStringElement(descriptor, 2)
                    flags = flags or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // "error" is required; "ip" and "data" fall back to their defaults.
        if ((flags and 1) != 1) throwMissingFieldException(flags, 1, descriptor)

        // A missing "data" becomes the empty string and a missing "ip" stays null. For example,
        // {"error":true} leaves flags at 1 and yields ConnectedAck(error=true, ip=null, data="").
        return ConnectedAck(
            error = error,
            ip = ip,
            data = data ?: "",
        )
    }

    override fun serialize(encoder: Encoder, value: ConnectedAck) {
        val descriptor = descriptor

        val error = value.error
        val data = value.data
        val ip = value.ip

        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, error)
        // ip is written when it is non-null, or when the format encodes defaults, as
        // MessageModule.json does with encodeDefaults.
        if (output.shouldEncodeElementDefault(descriptor, 1) || ip != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), ip)
        }
        // Likewise an empty data is left out unless defaults are encoded, which pairs with the ""
        // fallback used when decoding.
        if (output.shouldEncodeElementDefault(descriptor, 2) || data != "") {
            output.encodeStringElement(descriptor, 2, data)
        }
        output.endStructure(descriptor)
    }
}
