/*
 * Serializes a request body made of an optional system instruction, a required list of Content
 * messages and an optional GenerationConfig, in that element order. serialize skips null optional
 * fields unless the format encodes defaults. deserialize gathers the three fields into locals,
 * then requires contents and passes all three to the GenerateContentRequest constructor in the
 * order systemInstruction, contents, generationConfig.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.gemini.textgeneration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object GenerateContentRequestSerializer : KSerializer<GenerateContentRequest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.provider.gemini.textGeneration.GenerateContentRequest") {
        // The key is snake_case system_instruction while generationConfig is camelCase. These
        // element names are the keys Json writes and expects, so renaming either one changes the
        // payload.
        element<Content?>("system_instruction", isOptional = true)
        element<List<Content>>("contents")
        element<GenerationConfig?>("generationConfig", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: GenerateContentRequest) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault reports whether the format wants default values written.
            // Json returns its encodeDefaults setting, and when that is true a null instruction is
            // written as an explicit null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.systemInstruction != null) {
                encodeNullableSerializableElement(descriptor, 0, ContentSerializer, value.systemInstruction)
            }
            // contents is written even when it is empty, which produces an empty array rather than
            // leaving out the key.
            encodeSerializableElement(descriptor, 1, ListSerializer(ContentSerializer), value.contents)
            if (shouldEncodeElementDefault(descriptor, 2) || value.generationConfig != null) {
                encodeNullableSerializableElement(descriptor, 2, GenerationConfigSerializer, value.generationConfig)
            }
        }
    }

    override fun deserialize(decoder: Decoder): GenerateContentRequest {
        var systemInstruction: Content? = null
        var contents: List<Content>? = null
        var generationConfig: GenerationConfig? = null

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // In sequential mode each element is read in index order, so element 0 here must
                // stay the system instruction.
                systemInstruction = decodeNullableSerializableElement(descriptor, 0, ContentSerializer)
                contents = decodeSerializableElement(descriptor, 1, ListSerializer(ContentSerializer))
                generationConfig = decodeNullableSerializableElement(descriptor, 2, GenerationConfigSerializer)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> systemInstruction = decodeNullableSerializableElement(descriptor, 0, ContentSerializer, systemInstruction)
                        1 -> contents = decodeSerializableElement(descriptor, 1, ListSerializer(ContentSerializer), contents)
                        2 -> generationConfig = decodeNullableSerializableElement(descriptor, 2, GenerationConfigSerializer, generationConfig)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // An absent contents key throws MissingFieldException naming contents, while absent
        // optional fields become null.
        return GenerateContentRequest(systemInstruction, contents ?: throw MissingFieldException("contents", descriptor.serialName), generationConfig)
    }
}
