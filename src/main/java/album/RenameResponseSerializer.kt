/*
 * Converts RenameResponse for kotlinx.serialization, with four string elements that are all
 * required. Decoding reads them in order or through an index loop that sets one bit per field. It
 * then throws a missing-field error unless all four bits, mask 15, are set. Encoding writes every
 * field in index order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package album

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RenameResponseSerializer : GeneratedSerializer<RenameResponse> {
    /**
     * Element order defines indexes 0 to 3, and decode and encode both use them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.tiwiClient.TiwiAlbumClient.RenameResponse", this, 4
    ).apply {
        addElement("success", isOptional = false)
        addElement("message", isOptional = false)
        addElement("oldPath", isOptional = false)
        addElement("newPath", isOptional = false)
    }
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer())
    override fun deserialize(decoder: Decoder): RenameResponse {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var success: String? = null
        var message: String? = null
        var oldPath: String? = null
        var newPath: String? = null
        // In-order decoding reads all four elements, so seen is set to 15, covering bits 1, 2, 4
        // and 8.
        if (dec.decodeSequentially()) {
            success = dec.decodeStringElement(descriptor, 0)
            message = dec.decodeStringElement(descriptor, 1)
            oldPath = dec.decodeStringElement(descriptor, 2)
            newPath = dec.decodeStringElement(descriptor, 3)
            seen = 15
        } else {
            while (true) {
                // Each index sets its own bit; for example success, message and newPath give 1+2+8
                // = 11, which fails the check because oldPath is missing.
                when (val d = dec.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> { success = dec.decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> { message = dec.decodeStringElement(descriptor, 1); seen = seen or 2 }
                    2 -> { oldPath = dec.decodeStringElement(descriptor, 2); seen = seen or 4 }
                    3 -> { newPath = dec.decodeStringElement(descriptor, 3); seen = seen or 8 }

                    else -> throw UnknownFieldException(d)
                }
            }
        }
        dec.endStructure(descriptor)
        // All four fields are required
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // The !! operators cannot throw once the mask check has passed.
        return RenameResponse(success!!, message!!, oldPath!!, newPath!!)
    }
    /**
     * No element has a default, so all four strings are encoded unconditionally.
     */
    override fun serialize(encoder: Encoder, value: RenameResponse) {
        val d = encoder.beginStructure(descriptor)
        d.encodeStringElement(descriptor, 0, value.success)
        d.encodeStringElement(descriptor, 1, value.message)
        d.encodeStringElement(descriptor, 2, value.oldPath)
        d.encodeStringElement(descriptor, 3, value.newPath)
        d.endStructure(descriptor)
    }
}
