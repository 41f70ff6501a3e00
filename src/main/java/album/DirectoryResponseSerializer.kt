/*
 * Converts DirectoryResponse for kotlinx.serialization, with three elements: currentPath and files
 * are required, and parentPath is optional. The files serializer comes from slot 2 of
 * DirectoryResponse.childSerializers. It is created on first use and shared by childSerializers,
 * deserialize and serialize. Decoding tracks present fields in a bit mask and fails unless both
 * required bits are set.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package album

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DirectoryResponseSerializer : GeneratedSerializer<DirectoryResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.tiwiClient.TiwiAlbumClient.DirectoryResponse", this, 3
    ).apply {
        addElement("currentPath", isOptional = false)
        addElement("parentPath", isOptional = true)
        addElement("files", isOptional = false)
    }
    /**
     * Slot 2 is the only non-null entry in the companion array, so its !! holds; the serializers
     * for slots 0 and 1 are built directly here.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, DirectoryResponse.childSerializers[2]!!.value)
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DirectoryResponse {
        val dec = decoder.beginStructure(descriptor)
        val childSerializers = DirectoryResponse.childSerializers
        var seen = 0
        var currentPath: String? = null
        var parentPath: String? = null
        var files: List<AlbumFile>? = null
        // In-order decoding reads all three elements and marks them present, so seen is set to 7.
        if (dec.decodeSequentially()) {
            currentPath = dec.decodeStringElement(descriptor, 0)
            parentPath = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer())
            // The unchecked cast matches what slot 2 holds, which is
            // ListSerializer(AlbumFileSerializer).
            files = dec.decodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as KSerializer<List<AlbumFile>>)
            seen = 7
        } else {
            while (true) {
                // currentPath sets bit 1, parentPath bit 2 and files bit 4. A listing without
                // parentPath yields 5, which still passes, while one without files yields at most
                // 3 and fails.
                when (val d = dec.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> { currentPath = dec.decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> { parentPath = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), parentPath); seen = seen or 2 }
                    2 -> { files = dec.decodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as KSerializer<List<AlbumFile>>, files); seen = seen or 4 }

                    else -> throw UnknownFieldException(d)
                }
            }
        }
        dec.endStructure(descriptor)
        // "currentPath" and "files" are required
        if ((seen and 5) != 5) throwMissingFieldException(seen, 5, descriptor)
        // parentPath stays null when absent, matching the constructor default.
        return DirectoryResponse(currentPath!!, parentPath, files!!)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DirectoryResponse) {
        val d = encoder.beginStructure(descriptor)
        val childSerializers = DirectoryResponse.childSerializers
        d.encodeStringElement(descriptor, 0, value.currentPath)
        // parentPath is written only when it is non-null or the format asks for defaults, whereas
        // files is always written, even as an empty list.
        if(d.shouldEncodeElementDefault(descriptor, 1)||(value.parentPath!==null)) d.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.parentPath)
        d.encodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as KSerializer<List<AlbumFile>>, value.files)
        d.endStructure(descriptor)
    }
}
