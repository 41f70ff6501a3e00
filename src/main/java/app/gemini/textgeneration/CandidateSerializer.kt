/*
 * Hand-written serializer that maps Candidate to a three-element structure whose indices 0, 1 and
 * 2 are content, finishReason and avgLogprobs. serialize always writes content, and writes each
 * nullable field only when it is set or when the format asks for defaults. deserialize fills local
 * variables and builds Candidate at the end, so the descriptor, both methods and the constructor
 * call must keep the same index order.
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

object CandidateSerializer : KSerializer<Candidate> {
    /**
     * This serial name is what MissingFieldException reports. Content is required, while the other
     * two are optional, so their absence is not an error.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.provider.gemini.textGeneration.Candidate") {
        element<Content>("content")
        element<String?>("finishReason", isOptional = true)
        element<Double?>("avgLogprobs", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: Candidate) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContentSerializer, value.content)
            // Example: a candidate whose finishReason is null emits no finishReason key under
            // default Json settings, but emits finishReason: null when encodeDefaults is enabled.
            if (shouldEncodeElementDefault(descriptor, 1) || value.finishReason != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.finishReason)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.avgLogprobs != null) {
                encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.avgLogprobs)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Candidate {
        var content: Content? = null
        var finishReason: String? = null
        var avgLogprobs: Double? = null

        decoder.decodeStructure(descriptor) {
            // When the decoder promises every element in declaration order, all three are read
            // directly without the index loop.
            if (decodeSequentially()) {
                content = decodeSerializableElement(descriptor, 0, ContentSerializer)
                finishReason = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable)
                avgLogprobs = decodeNullableSerializableElement(descriptor, 2, Double.serializer().nullable)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // The previous value is passed so that formats which merge repeated
                        // elements can do so; otherwise a repeated content key replaces the local
                        // with the newly decoded value.
                        0 -> content = decodeSerializableElement(descriptor, 0, ContentSerializer, content)
                        1 -> finishReason = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, finishReason)
                        2 -> avgLogprobs = decodeNullableSerializableElement(descriptor, 2, Double.serializer().nullable, avgLogprobs)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // A payload without content fails here, naming the field and the serial name, instead of
        // producing a Candidate.
        return Candidate(content ?: throw MissingFieldException("content", descriptor.serialName), finishReason, avgLogprobs)
    }
}
