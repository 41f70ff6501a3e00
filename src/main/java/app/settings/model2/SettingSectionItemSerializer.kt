/*
 * Converts SettingSectionItem to and from a four-string structure. deserialize reads the elements
 * in fixed order or in the order the decoder reports, setting one bit of seen for each element
 * read. It leaves the missing-field check to the SettingSectionItem mask constructor. serialize
 * writes all four strings every time, since none of them has a default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SettingSectionItemSerializer : GeneratedSerializer<SettingSectionItem> {
    /**
     * The count 4 must equal the number of addElement calls. The call order fixes indexes 0 to 3
     * and the bit each element sets in seen, from 0b0001 for id up to 0b1000 for text.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "presentation.ui.main.settings.models.SettingSectionItem", this, 4
        ).apply {
            addElement("id", false)
            addElement("file", false)
            addElement("icon", false)
            addElement("text", false)
        }

    /**
     * One plain string serializer per element, in index order. No entry is nullable because no
     * property is.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SettingSectionItem {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)

        var seen = 0
        var idValue: String? = null
        var fileValue: String? = null
        var iconValue: String? = null
        var textValue: String? = null

        // This path runs only when the format supplies all four elements in order, and seen is
        // then set to 0b1111 at once.
        if (input.decodeSequentially()) {
            idValue   = input.decodeStringElement(descriptor, 0)
            fileValue = input.decodeStringElement(descriptor, 1)
            iconValue = input.decodeStringElement(descriptor, 2)
            textValue = input.decodeStringElement(descriptor, 3)
            seen = 0b1111
        } else {
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop

                    // Elements may arrive in any order; for example, text then id gives 0b1001
                    // after two steps. A repeated element keeps its last value and leaves seen
                    // unchanged.
                    0 -> { idValue = input.decodeStringElement(descriptor, 0); seen = seen or 0b0001 }
                    1 -> { fileValue = input.decodeStringElement(descriptor, 1); seen = seen or 0b0010 }
                    2 -> { iconValue = input.decodeStringElement(descriptor, 2); seen = seen or 0b0100 }
                    3 -> { textValue = input.decodeStringElement(descriptor, 3); seen = seen or 0b1000 }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before construction, so a missing-field error comes only after
        // the input structure has been fully read.
        input.endStructure(descriptor)

        // The constructor reports missing fields
        return SettingSectionItem(seen, idValue, fileValue, iconValue, textValue)
    }

    override fun serialize(encoder: Encoder, value: SettingSectionItem) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.file)
        output.encodeStringElement(descriptor, 2, value.icon)
        output.encodeStringElement(descriptor, 3, value.text)

        output.endStructure(descriptor)
    }
}
