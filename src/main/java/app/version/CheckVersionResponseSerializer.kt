/*
 * Converts CheckVersionResponse to and from kotlinx.serialization formats by hand, with element 0
 * for hasUpdate and element 1 for versions. The versions element is handled by the list serializer
 * held in the response's companion array. Decoding marks each element read in seenMask, and the
 * response's mask constructor resets any unmarked field to false or an empty list. Encoding omits
 * fields equal to those defaults unless the format requests defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.version

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object CheckVersionResponseSerializer : GeneratedSerializer<CheckVersionResponse> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("version_response") {
            val children = childSerializers()
            element("hasUpdate", children[0].descriptor, isOptional = true)
            element("versions", children[1].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CheckVersionResponse.serializers
        return arrayOf(
            Boolean.serializer(),
            serializers[1]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): CheckVersionResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var hasUpdate = false
        val serializers = CheckVersionResponse.serializers
        var seenMask: Int
        var versions = emptyList<NewVersionInfo>()
        // Sequential formats deliver both elements in order, so mask 3 marks both as present.
        if (composite.decodeSequentially()) {
            hasUpdate = composite.decodeBooleanElement(descriptor, 0)
            versions = composite.decodeSerializableElement(descriptor, 1, serializers[1]!!.value, null) as List<NewVersionInfo>
            seenMask = 3
        } else {
            var reading = true
            seenMask = 0
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)
                if (index != -1) {
                    if (index == 0) {
                        hasUpdate = composite.decodeBooleanElement(descriptor, 0)
                        seenMask = seenMask or 1
                    } else {
                        // Indexes other than 0, 1 and the -1 end marker are rejected.
                        if (index != 1) {
                            throw SerializationException("An unknown field for index $index")
                        }
                        // The list read so far is passed as the previous value, so the list
                        // serializer can merge a repeated versions element into it.
                        versions = composite.decodeSerializableElement(descriptor, 1, serializers[1]!!.value, versions) as List<NewVersionInfo>
                        seenMask = seenMask or 2
                    }
                } else {
                    reading = false
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input with only versions sets mask 2, so hasUpdate falls back to false.
        return CheckVersionResponse(seenMask, hasUpdate, versions)
    }

    override fun serialize(encoder: Encoder, value: CheckVersionResponse) {
        val versions = value.versions
        val hasUpdate = value.hasUpdate
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = CheckVersionResponse.serializers
        // Because false is the default, hasUpdate is written only when it is true or when the
        // format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || hasUpdate) {
            composite.encodeBooleanElement(descriptor, 0, hasUpdate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || versions != emptyList<NewVersionInfo>()) {
            composite.encodeSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<List<NewVersionInfo>>, versions)
        }
        composite.endStructure(descriptor)
    }
}
