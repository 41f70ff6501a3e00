/*
 * Converts AlbumFile to and from any kotlinx.serialization format, using library-internal
 * descriptor and missing-field helpers, which is why invisible-reference warnings are suppressed.
 * The descriptor fixes six element indexes 0 to 5, and childSerializers, deserialize and serialize
 * must all keep that same order. Decoding reads fields either in order or through an index loop
 * that records each field in a bit mask. Encoding skips optional fields that still hold their
 * defaults unless the format asks for defaults.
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
object AlbumFileSerializer : GeneratedSerializer<AlbumFile> {
    /**
     * Element order sets the indexes used below; isOptional true means input may omit the field,
     * which then keeps the local default in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.tiwiClient.TiwiAlbumClient.AlbumFile", this, 6
    ).apply {
        addElement("name", isOptional = false)
        addElement("path", isOptional = true)
        addElement("isDirectory", isOptional = true)
        addElement("size", isOptional = true)
        addElement("lastModified", isOptional = true)
        addElement("extension", isOptional = true)
    }
    /**
     * Listed in descriptor order; the nullable wrappers match the String? and Long? properties, so
     * formats that inspect child serializers see the same types that decode uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, Boolean.serializer(), Long.serializer().nullable, Long.serializer(), String.serializer().nullable)
    override fun deserialize(decoder: Decoder): AlbumFile {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var name: String? = null
        var path: String? = null
        var isDirectory: Boolean = false
        var size: Long? = null
        var lastModified: Long = 0L
        var extension: String? = null
        // When the format guarantees in-order elements, all six are read without index lookups and
        // counted as present, so seen becomes 63 (bits 0 through 5).
        if (dec.decodeSequentially()) {
            name = dec.decodeStringElement(descriptor, 0)
            path = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer())
            isDirectory = dec.decodeBooleanElement(descriptor, 2)
            size = dec.decodeNullableSerializableElement(descriptor, 3, Long.serializer())
            lastModified = dec.decodeLongElement(descriptor, 4)
            extension = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer())
            seen = 63
        } else {
            // Each decoded index sets its bit; for example name (1) plus size (8) gives seen 9,
            // and an index outside 0 to 5 throws UnknownFieldException.
            while (true) {
                when (val d = dec.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> { name = dec.decodeStringElement(descriptor, 0); seen = seen or 1 }
                    // The value read so far is passed as previousValue, which the decoder API
                    // accepts when an element appears more than once.
                    1 -> { path = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), path); seen = seen or 2 }
                    2 -> { isDirectory = dec.decodeBooleanElement(descriptor, 2); seen = seen or 4 }
                    3 -> { size = dec.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), size); seen = seen or 8 }
                    4 -> { lastModified = dec.decodeLongElement(descriptor, 4); seen = seen or 0x10 }
                    5 -> { extension = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), extension); seen = seen or 0x20 }

                    else -> throw UnknownFieldException(d)
                }
            }
        }
        dec.endStructure(descriptor)
        // Only "name" is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // name!! cannot throw because bit 1 was checked above; absent optional fields keep the
        // local initial values, which equal the constructor defaults.
        return AlbumFile(name!!, path, isDirectory, size, lastModified, extension)
    }
    override fun serialize(encoder: Encoder, value: AlbumFile) {
        val d = encoder.beginStructure(descriptor)
        d.encodeStringElement(descriptor, 0, value.name)
        // An optional field is written only when it differs from its default (null, false or 0L)
        // or the format requests defaults. For example, an entry with null path, isDirectory false
        // and size null emits only name, plus any non-default lastModified or extension.
        if(d.shouldEncodeElementDefault(descriptor, 1)||(value.path!==null)) d.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.path)
        if(d.shouldEncodeElementDefault(descriptor, 2)||value.isDirectory) d.encodeBooleanElement(descriptor, 2, value.isDirectory)
        if(d.shouldEncodeElementDefault(descriptor, 3)||(value.size!==null)) d.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.size)
        if(d.shouldEncodeElementDefault(descriptor, 4)||value.lastModified!=0L) d.encodeLongElement(descriptor, 4, value.lastModified)
        if(d.shouldEncodeElementDefault(descriptor, 5)||(value.extension!==null)) d.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.extension)
        d.endStructure(descriptor)
    }
}
