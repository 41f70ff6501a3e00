/*
 * Encodes and decodes RuntimeData as a three-field structure of screen width, screen height and
 * ratio, written in the form of a plugin-generated serializer. The descriptor fixes the element
 * indices that childSerializers, serialize and deserialize all rely on. Encoding drops fields that
 * sit at their defaults. Decoding records which fields arrived in a bit mask and passes that mask
 * to the RuntimeData constructor along with the values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.config2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for the [RuntimeData] class.
 */
object RuntimeDataSerializer : GeneratedSerializer<RuntimeData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.RuntimeData", this, 3).apply {
            // The true flag marks each element optional, so input may omit any of them.
            addElement("screenWidthDp", true)
            addElement("screenHeightDp", true)
            addElement("ratio", true)
        }

    /**
     * The order must match the descriptor indices: width, height, ratio.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = Int.serializer()
        return arrayOf(intSerializer, intSerializer, Float.serializer())
    }

    override fun serialize(encoder: Encoder, value: RuntimeData) {
        val ratio = value.ratio
        val screenHeightDp = value.screenHeightDp
        val screenWidthDp = value.screenWidthDp
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // A field equal to its default is skipped unless the format asks for defaults. For
        // example, width 1024, height 600 and ratio 1.0 write only screenHeightDp.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || screenWidthDp != 1024) {
            composite.encodeIntElement(descriptor, 0, screenWidthDp)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || screenHeightDp != 768) {
            composite.encodeIntElement(descriptor, 1, screenHeightDp)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || ratio.compareTo(1.0F) != 0) {
            composite.encodeFloatElement(descriptor, 2, ratio)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RuntimeData {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var screenWidthDp: Int
        var screenHeightDp: Int
        var ratio: Float
        var updateMask: Int
        // Formats that decode sequentially supply every field in index order, so all three bits of
        // the mask are set, giving 7.
        if (composite.decodeSequentially()) {
            screenWidthDp = composite.decodeIntElement(descriptor, 0)
            screenHeightDp = composite.decodeIntElement(descriptor, 1)
            ratio = composite.decodeFloatElement(descriptor, 2)
            updateMask = 7
        } else {
            ratio = 0f
            screenWidthDp = 0
            screenHeightDp = 0
            updateMask = 0
            var reading = true
            while (reading) {
                // Fields may arrive in any order, and each read sets its own bit. For example,
                // {"ratio":1.5} leaves width and height at 0 with mask 4 (bit 2). An index outside
                // 0 to 2 throws UnknownFieldException.
                when (val i = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false

                    0 -> {
                        screenWidthDp = composite.decodeIntElement(descriptor, 0)
                        updateMask = updateMask or (1 shl 0)
                    }

                    1 -> {
                        screenHeightDp = composite.decodeIntElement(descriptor, 1)
                        updateMask = updateMask or (1 shl 1)
                    }

                    2 -> {
                        ratio = composite.decodeFloatElement(descriptor, 2)
                        updateMask = updateMask or (1 shl 2)
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        composite.endStructure(descriptor)
        return RuntimeData(updateMask, screenWidthDp, screenHeightDp, ratio)
    }
}
