/*
 * Serializes Content as parts followed by an optional role, handing each list item to
 * PartSerializer. PartSerializer picks a part type from JSON keys, so decoding Content works only
 * through the Json format. deserialize collects both fields, then requires parts and builds
 * Content; role stays null when it is absent.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.gemini.textgeneration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ContentSerializer : KSerializer<Content> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.provider.gemini.textGeneration.Content") {
        // The parts descriptor comes from the same ListSerializer(PartSerializer) that serialize
        // and deserialize use, so the schema matches the data actually written.
        element("parts", ListSerializer(PartSerializer).descriptor)
        element<String?>("role", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: Content) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ListSerializer(PartSerializer), value.parts)

            // A null role is left out entirely unless the format encodes defaults, in which case
            // it is written as null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.role != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.role)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Content {
        var parts: List<TokenSerializable>? = null
        var role: String? = null

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                parts = decodeSerializableElement(descriptor, 0, ListSerializer(PartSerializer))
                role = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // An empty JSON array decodes to an empty list, which passes the required
                        // check below; only a missing parts key fails.
                        0 -> parts = decodeSerializableElement(descriptor, 0, ListSerializer(PartSerializer), parts)
                        1 -> role = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, role)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        return Content(parts ?: throw MissingFieldException("parts", descriptor.serialName), role)
    }
}
