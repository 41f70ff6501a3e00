/*
 * Serializes usage counts as three elements, promptTokenCount, candidatesTokenCount and
 * totalTokenCount, of which only the middle one is optional. serialize writes both required counts
 * as plain ints, and writes the optional one only when it is set or when defaults are requested.
 * deserialize collects all three into nullable locals so it can tell an absent count from zero,
 * then validates them before constructing UsageMetadata.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.gemini.textgeneration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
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

object UsageMetadataSerializer : KSerializer<UsageMetadata> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.provider.gemini.textGeneration.UsageMetadata") {
        element<Int>("promptTokenCount")
        element<Int?>("candidatesTokenCount", isOptional = true)
        element<Int>("totalTokenCount")
    }

    override fun serialize(encoder: Encoder, value: UsageMetadata) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.promptTokenCount)
            if (shouldEncodeElementDefault(descriptor, 1) || value.candidatesTokenCount != null) {
                encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.candidatesTokenCount)
            }
            encodeIntElement(descriptor, 2, value.totalTokenCount)
        }
    }

    override fun deserialize(decoder: Decoder): UsageMetadata {
        // The required counts are nullable here only to record absence; a payload value of 0 is a
        // valid count and passes the check below.
        var promptTokenCount: Int? = null
        var candidatesTokenCount: Int? = null
        var totalTokenCount: Int? = null

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                promptTokenCount = decodeIntElement(descriptor, 0)
                // candidatesTokenCount uses the nullable Int serializer, so an explicit null in
                // the payload is accepted and stored as null.
                candidatesTokenCount = decodeNullableSerializableElement(descriptor, 1, Int.serializer().nullable)
                totalTokenCount = decodeIntElement(descriptor, 2)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // A repeated key overwrites the local, so the last occurrence of each
                        // count wins.
                        0 -> promptTokenCount = decodeIntElement(descriptor, 0)
                        1 -> candidatesTokenCount = decodeNullableSerializableElement(descriptor, 1, Int.serializer().nullable, candidatesTokenCount)
                        2 -> totalTokenCount = decodeIntElement(descriptor, 2)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Both token totals are required; report every one that is absent
        val missingFields = listOfNotNull(
            "promptTokenCount".takeIf { promptTokenCount == null },
            "totalTokenCount".takeIf { totalTokenCount == null }
        )
        // Example: {"candidatesTokenCount":5} lacks both totals, so the exception lists
        // promptTokenCount and totalTokenCount together.
        // {"promptTokenCount":3,"totalTokenCount":8} passes, with candidatesTokenCount left null.
        if (missingFields.isNotEmpty()) {
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // The non-null assertions cannot fail here, because the check above throws whenever either
        // required count is null.
        return UsageMetadata(promptTokenCount!!, candidatesTokenCount, totalTokenCount!!)
    }
}
