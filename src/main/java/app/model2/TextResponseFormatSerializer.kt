/*
 * Converts TextResponseFormat to and from a structure with a single optional element, type, whose
 * default is "text". Reading marks with bit 0 whether type was present and passes that mask with
 * the value to the TextResponseFormat constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TextResponseFormatSerializer :
    GeneratedSerializer<TextResponseFormat> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.example.sdk.ai.provider.openai.api.chat.api.ResponseFormat.Text",
            TextResponseFormatSerializer,
            1,
        ).apply {
            addElement("type", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun serialize(
        encoder: Encoder,
        value: TextResponseFormat,
    ) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // type is skipped when it equals "text", unless the encoder is set to emit defaults. A
        // value holding "text" then encodes as a structure with no elements.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || value.type != "text") {
            output.encodeStringElement(serialDesc, 0, value.type)
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): TextResponseFormat {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var type: String?
        // Bit 0 marks that the type element was present in the input.
        var bitMask = 0
        // On the sequential path, type is read directly and counted as present.
        if (input.decodeSequentially()) {
            type = input.decodeStringElement(serialDesc, 0)
            bitMask = 0x1
        } else {
            // type starts at null. Input without a type element leaves it null and bit 0 clear.
            type = null

            var reading = true
            while (reading) {
                val index = input.decodeElementIndex(serialDesc)
                // Only index 0 and -1 are accepted; any other index throws UnknownFieldException.
                when (index) {
                    0 -> {
                        type = input.decodeStringElement(serialDesc, 0)
                        bitMask = bitMask or 0x1
                    }

                    -1 -> {
                        reading = false
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)
        // The mask tells the constructor whether type was present in the input.
        return TextResponseFormat(bitMask, type)
    }
}
