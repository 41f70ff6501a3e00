/*
 * Maps TextPart to a one-element structure whose single required element, text, sits at index 0.
 * serialize writes that string. deserialize reads it in either sequential or index-driven mode and
 * throws MissingFieldException when it never arrives.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.gemini.textgeneration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object TextPartSerializer : KSerializer<TextPart> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calrelix.sdk.ai.provider.gemini.textGeneration.Part.TextPart") {
        element<String>("text")
    }

    override fun serialize(encoder: Encoder, value: TextPart) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.text)
        }
    }

    override fun deserialize(decoder: Decoder): TextPart {
        var text: String? = null

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                text = decodeStringElement(descriptor, 0)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // No previous value is passed here, so a repeated text key simply keeps
                        // the last string.
                        0 -> text = decodeStringElement(descriptor, 0)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // For example, an empty object {} yields no text and throws here, while an empty string
        // for text is accepted.
        return TextPart(text ?: throw MissingFieldException("text", descriptor.serialName))
    }
}
