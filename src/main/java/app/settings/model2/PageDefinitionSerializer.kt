/*
 * Converts PageDefinition to and from a kotlinx.serialization format as a two-element structure,
 * with title at index 0 and subtitle at index 1. The descriptor fixes those indices,
 * childSerializers lists one string serializer per index, and deserialize and serialize both use
 * the same indices. Decoding collects the fields and a mask of which ones it saw. It then leaves
 * the presence check to PageDefinition's secondary constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PageDefinitionSerializer : GeneratedSerializer<PageDefinition> {
    /**
     * Both elements are marked non-optional, so neither may be left out of the input; the serial
     * name is this literal string, not the Kotlin package.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("presentation.ui.main.settings.models.PageDefinition", this, 2).apply {
            addElement("title", false)
            addElement("subtitle", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
        )

    override fun deserialize(decoder: Decoder): PageDefinition {
        var bitMask: Int
        var firstVal: String?
        var secondVal: String?
        val serialDescriptor = this.descriptor
        val requestBody = decoder.beginStructure(serialDescriptor)
        // In sequential mode the format supplies every element in index order, so the mask is set
        // to 3 without tracking each field.
        if (requestBody.decodeSequentially()) {
            firstVal = requestBody.decodeStringElement(serialDescriptor, 0)
            secondVal = requestBody.decodeStringElement(serialDescriptor, 1)
            bitMask = 0x3
        } else {
            var notFinished = true
            bitMask = 0
            var other: String? = null
            firstVal = null
            while (notFinished) {
                // Indices arrive in whatever order the input holds them and -1 ends the structure.
                // A repeated key overwrites the earlier value and ORs the same bit again.
                val index = requestBody.decodeElementIndex(serialDescriptor)
                when (index) {
                    -1 -> {
                        notFinished = false
                    }

                    0 -> {
                        firstVal = requestBody.decodeStringElement(serialDescriptor, 0)
                        bitMask = bitMask or 0x1
                    }

                    1 -> {
                        other = requestBody.decodeStringElement(serialDescriptor, 1)
                        bitMask = bitMask or 0x2
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            }
            secondVal = other
        }
        // The structure is closed before the constructor runs, so a missing field surfaces as an
        // exception only after the whole input was read.
        requestBody.endStructure(serialDescriptor)
        return PageDefinition(firstVal, bitMask, secondVal)
    }

    override fun serialize(
        encoder: Encoder,
        value: PageDefinition,
    ) {
        val pageDef = value
        val serialDescriptor = this.descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        // Both fields are always written, in the index order the descriptor declares.
        composite.encodeStringElement(
            descriptor = serialDescriptor,
            index = 0,
            value = pageDef.title,
        )
        composite.encodeStringElement(
            descriptor = serialDescriptor,
            index = 1,
            value = pageDef.subtitle,
        )
        composite.endStructure(serialDescriptor)
    }
}
