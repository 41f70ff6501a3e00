/*
 * Serializes Markdown as a structure of two strings, with agreementId at index 0 and title at
 * index 1. One descriptor is built once in init and used for both directions. Decoding records
 * each field it has seen as a bit in a mask and rejects input that lacks either field. The
 * file-level suppression allows the use of internal kotlinx.serialization helpers such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MarkdownSerializer : GeneratedSerializer<Markdown> {
    override val descriptor: SerialDescriptor

    init {
        // Formats see this serial name as the type name. The count of 2 must match the number of
        // addElement calls below.
        val pluginClass = PluginGeneratedSerialDescriptor(
            "presentation.ui.main.settings.SettingsNavigation.Markdown",
            MarkdownSerializer,
            2
        )
        // Passing false marks the element as not optional, so decoding requires both fields.
        pluginClass.addElement("agreementId", false)
        pluginClass.addElement("title", false)
        descriptor = pluginClass
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): Markdown {
        val currentDecoder = decoder.beginStructure(descriptor)
        var readItem: String?
        var readItem2: String?
        var bitOr = 0
        // Formats that guarantee in-order elements take this path, which reads both fields
        // directly and marks the mask as complete with 3.
        if (currentDecoder.decodeSequentially()) {
            readItem = currentDecoder.decodeStringElement(descriptor, 0)
            readItem2 = currentDecoder.decodeStringElement(descriptor, 1)
            bitOr = 3

        } else {
            readItem2 = null
            readItem = null
            var shouldContinue = true

            // Reads elements in any order until decodeElementIndex returns -1. If a field repeats,
            // the later value wins.
            while (shouldContinue) {
                val index = currentDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> shouldContinue = false
                    0 -> {
                        readItem = currentDecoder.decodeStringElement(descriptor, 0)
                        // Index 0 sets bit 1 and index 1 sets bit 2.
                        bitOr = (bitOr or 1)
                    }

                    1 -> {
                        readItem2 = currentDecoder.decodeStringElement(descriptor, 1)
                        bitOr = (bitOr or 2)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        currentDecoder.endStructure(descriptor)
        // If only title arrived, the mask is 2, and 2 and 3 is 2, not 3, so the call throws and
        // names agreementId as missing.
        if (((bitOr and 3) != 3)) {
            throwMissingFieldException(bitOr, 3, descriptor)
        }
        // Neither value can be null here because the mask check has passed.
        return Markdown(readItem!!, readItem2!!)
    }

    override fun serialize(encoder: Encoder, value: Markdown) {
        val currentEncoder = encoder.beginStructure(descriptor)
        // Writes in index order so the output matches the descriptor.
        currentEncoder.encodeStringElement(descriptor, 0, value.agreementId)
        currentEncoder.encodeStringElement(descriptor, 1, value.title)
        currentEncoder.endStructure(descriptor)
    }
}
