/*
 * Converts DirectoryOperationResponse for kotlinx.serialization, with three string elements that
 * are all required. Decoding reads them either in order or through an index loop that sets one bit
 * per field. It then rejects the object unless all three bits are set. Encoding always writes
 * every field in index order.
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
object DirectoryOperationResponseSerializer : GeneratedSerializer<DirectoryOperationResponse> {
    /**
     * Element order defines indexes 0 to 2, and decode and encode both rely on them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.tiwiClient.TiwiAlbumClient.DirectoryOperationResponse", this, 3
    ).apply {
        addElement("success", isOptional = false)
        addElement("message", isOptional = false)
        addElement("path", isOptional = false)
    }
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())
    override fun deserialize(decoder: Decoder): DirectoryOperationResponse {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var success: String? = null
        var message: String? = null
        var path: String? = null
        // In-order decoding reads all three elements, so seen is set to 7, meaning bits 1, 2 and 4
        // are all present.
        if (dec.decodeSequentially()) {
            success = dec.decodeStringElement(descriptor, 0)
            message = dec.decodeStringElement(descriptor, 1)
            path = dec.decodeStringElement(descriptor, 2)
            seen = 7
        } else {
            while (true) {
                // Each index sets its own bit; for example success and path alone give seen 5,
                // which fails the check below because message is missing.
                when (val d = dec.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> { success = dec.decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> { message = dec.decodeStringElement(descriptor, 1); seen = seen or 2 }
                    2 -> { path = dec.decodeStringElement(descriptor, 2); seen = seen or 4 }

                    else -> throw UnknownFieldException(d)
                }
            }
        }
        dec.endStructure(descriptor)
        // All three fields are required
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
        // The !! operators cannot throw here, since the mask check already confirmed that each
        // field was decoded.
        return DirectoryOperationResponse(success!!, message!!, path!!)
    }
    /**
     * No element has a default, so every field is encoded unconditionally.
     */
    override fun serialize(encoder: Encoder, value: DirectoryOperationResponse) {
        val d = encoder.beginStructure(descriptor)
        d.encodeStringElement(descriptor, 0, value.success)
        d.encodeStringElement(descriptor, 1, value.message)
        d.encodeStringElement(descriptor, 2, value.path)
        d.endStructure(descriptor)
    }
}
