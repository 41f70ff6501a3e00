/*
 * Converts SelectorOption to and from a kotlinx.serialization format as a two-element structure,
 * with value at index 0 and displayName at index 1. The descriptor, childSerializers, deserialize
 * and serialize all share those indices. Decoding gathers both strings along with a bit mask of
 * the fields it saw. It hands the presence check to SelectorOption's secondary constructor.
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
object SelectorOptionSerializer : GeneratedSerializer<SelectorOption> {
    /**
     * Neither element is optional, so the format treats both as required; the serial name is the
     * literal string given here.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("presentation.ui.main.settings.models.SelectorOption", this, 2).apply {
            addElement("value", false)
            addElement("displayName", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
        )

    override fun deserialize(decoder: Decoder): SelectorOption {
        var field1: String?
        var field2: String?
        var fieldsPresent: Int
        val serialDescriptor = this.descriptor
        val requestBody = decoder.beginStructure(serialDescriptor)
        // When the format reads elements strictly in order, all fields are present and the mask is
        // 3 directly.
        if (requestBody.decodeSequentially()) {
            field1 = requestBody.decodeStringElement(serialDescriptor, 0)
            field2 = requestBody.decodeStringElement(serialDescriptor, 1)
            fieldsPresent = 0x3
        } else {
            var notFinished = true
            fieldsPresent = 0
            var localF1: String? = null
            field1 = null
            while (notFinished) {
                // The loop runs until -1, with bit 1 recording value and bit 2 recording
                // displayName. For example, input with only value leaves fieldsPresent = 1, and
                // the constructor then throws.
                val index = requestBody.decodeElementIndex(serialDescriptor)
                when (index) {
                    -1 -> {
                        notFinished = false
                    }

                    0 -> {
                        field1 = requestBody.decodeStringElement(serialDescriptor, 0)
                        fieldsPresent = fieldsPresent or 0x1
                    }

                    1 -> {
                        localF1 = requestBody.decodeStringElement(serialDescriptor, 1)
                        fieldsPresent = fieldsPresent or 0x2
                    }

                    else -> {
                        // Any index beyond the two declared elements stops decoding with an
                        // exception, before endStructure is reached.
                        throw UnknownFieldException(index)
                    }
                }
            }
            field2 = localF1
        }
        requestBody.endStructure(serialDescriptor)
        // The argument order is value, mask, displayName, which matches the secondary constructor.
        return SelectorOption(field1, fieldsPresent, field2)
    }

    override fun serialize(
        encoder: Encoder,
        value: SelectorOption,
    ) {
        val option = value
        val serialDescriptor = this.descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        // Both strings are always written, value first and then displayName.
        composite.encodeStringElement(
            descriptor = serialDescriptor,
            index = 0,
            value = option.value,
        )
        composite.encodeStringElement(
            descriptor = serialDescriptor,
            index = 1,
            value = option.displayName,
        )
        composite.endStructure(serialDescriptor)
    }
}
