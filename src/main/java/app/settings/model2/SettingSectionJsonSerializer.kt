/*
 * Converts SettingSectionJson to and from a five-element structure: id, title, optional
 * description and type, and the items list. deserialize reads elements in fixed order or as the
 * decoder reports them, and sets one bit of seen per element. It passes the values and the mask to
 * the SettingSectionJson mask constructor, which requires id, title and items. Each entry of items
 * goes through SettingItemJsonSerializer via the list serializer in
 * SettingSectionJson.lazyChildSerializers, so a missing required field in any item fails the whole
 * section. serialize always writes id, title and items.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SettingSectionJsonSerializer : GeneratedSerializer<SettingSectionJson> {
    /**
     * The count 5 must equal the number of addElement calls. The call positions give indexes 0 to
     * 4 and bits 0x1 to 0x10 in seen.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("presentation.ui.main.settings.models.SettingSectionJson", this, 5).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("description", true)
            addElement("type", true)
            // items is required and uses bit 0x10, which matches the 0x13 mask in the
            // SettingSectionJson constructor.
            addElement("items", false)
        }

    /**
     * Order follows the element indexes. The items list is not wrapped in nullable because the
     * property is not nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = SettingSectionJson.lazyChildSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            lazySerializers[4]!!.value
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SettingSectionJson {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        val lazySerializers = SettingSectionJson.lazyChildSerializers

        var id: String? = null
        var title: String? = null
        var description: String? = null
        var type: String? = null
        var items: List<SettingItemJson>? = null

        // In the fixed-order path, all five elements are read and seen becomes 0b11111, so items
        // must be present in the input.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            description = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            type = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            items = input.decodeSerializableElement(descriptor, 4, lazySerializers[4]!!.value, null) as List<SettingItemJson>
            seen = 0b11111
        } else {
            // If items never appears, seen lacks 0x10. For example, with only id and title, seen
            // is 0b00011 and the constructor reports element 4, items.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> { id = input.decodeStringElement(descriptor, 0); seen = seen or (1 shl 0) }
                    1 -> { title = input.decodeStringElement(descriptor, 1); seen = seen or (1 shl 1) }
                    2 -> { description = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description); seen = seen or (1 shl 2) }
                    3 -> { type = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), type); seen = seen or (1 shl 3) }
                    4 -> { items = input.decodeSerializableElement(descriptor, 4, lazySerializers[4]!!.value, items) as List<SettingItemJson>; seen = seen or (1 shl 4) }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)

        return SettingSectionJson(seen, id, title, description, type, items)
    }

    override fun serialize(encoder: Encoder, value: SettingSectionJson) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = SettingSectionJson.lazyChildSerializers
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        // description and type are written only when non-null or when the format asks for
        // defaults. When absent on reading, they return as null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.type != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.type)
        }
        // items is written unconditionally, since it has no default and decoding treats it as
        // required.
        output.encodeSerializableElement(descriptor, 4, lazySerializers[4]!!.value, value.items)
        output.endStructure(descriptor)
    }
}
