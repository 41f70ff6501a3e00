/*
 * Reads and writes LogFileOption with kotlinx.serialization, using three optional elements:
 * fileOnly, maxSize and maxFiles. deserialize either takes all three in order or reads them by
 * index, and it records which ones arrived in a bitmask that is passed to the LogFileOption
 * constructor along with the values. serialize leaves out any element equal to false, 2097152 or 3
 * unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.log

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object LogFileOptionSerializer : GeneratedSerializer<LogFileOption> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.base.logger.LogFileOption", LogFileOptionSerializer, 3).apply {
        addElement("fileOnly", true)
        addElement("maxSize", true)
        addElement("maxFiles", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer, LongSerializer, IntSerializer)
    }

    override fun deserialize(decoder: Decoder): LogFileOption {
        val composite = decoder.beginStructure(descriptor)
        // Bits 1, 2 and 4 mark elements 0, 1 and 2. Input with only maxSize gives a mask of 2, and
        // fileOnly and maxFiles reach the constructor as false and 0.
        var seenMask: Int
        var fileOnly: Boolean
        var maxSize: Long
        var maxFiles: Int
        if (composite.decodeSequentially()) {
            fileOnly = composite.decodeBooleanElement(descriptor, 0)
            maxSize = composite.decodeLongElement(descriptor, 1)
            maxFiles = composite.decodeIntElement(descriptor, 2)
            // Sequential decoding reads every element, so all three bits are set.
            seenMask = 7
        } else {
            var reading = true
            fileOnly = false
            seenMask = 0
            maxSize = 0L
            maxFiles = 0
            while (reading) {
                // An index of -1 ends the structure. A repeated index overwrites the earlier
                // value, and an index outside 0 to 2 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        fileOnly = composite.decodeBooleanElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }

                    1 -> {
                        maxSize = composite.decodeLongElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }

                    2 -> {
                        maxFiles = composite.decodeIntElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The constructor takes the mask first, followed by the fields in the reverse of
        // descriptor order.
        return LogFileOption(
            seenMask,
            maxFiles,
            maxSize,
            fileOnly
        )
    }

    override fun serialize(encoder: Encoder, value: LogFileOption) {
        val maxFiles = value.maxFiles
        val maxSize = value.maxSize
        val fileOnly = value.fileOnly
        val composite = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault lets a format that encodes defaults write every element, and
        // otherwise only values that differ from the defaults are written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || fileOnly) {
            composite.encodeBooleanElement(descriptor, 0, fileOnly)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || maxSize != 2097152L) {
            composite.encodeLongElement(descriptor, 1, maxSize)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || maxFiles != 3) {
            composite.encodeIntElement(descriptor, 2, maxFiles)
        }
        composite.endStructure(descriptor)
    }
}
