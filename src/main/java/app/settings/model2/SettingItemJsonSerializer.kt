/*
 * Converts SettingItemJson to and from any kotlinx.serialization format as a ten-element structure
 * whose indexes follow the addElement order. deserialize reads elements either in fixed order or
 * in whatever order the decoder reports, and ORs one bit per index into seen. It then hands the
 * values and the mask to the SettingItemJson mask constructor, which rejects missing required
 * fields and fills in defaults. serialize always writes id, title and component, and writes an
 * optional element only if the format wants defaults or the value differs from its default.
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

object SettingItemJsonSerializer : GeneratedSerializer<SettingItemJson> {
    /**
     * Formats see this serial name string, not the Kotlin class name. The count 10 must equal the
     * number of addElement calls, and each call's position becomes that element's index and its
     * bit in seen.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("presentation.ui.main.settings.models.SettingItemJson", this, 10).apply {
            // false marks an element as required. The required set here (indexes 0, 1 and 4) must
            // match the 0x13 mask checked in the SettingItemJson constructor.
            addElement("id", false)
            addElement("title", false)
            addElement("description", true)
            addElement("contentList", true)
            addElement("component", false)
            addElement("condition", true)
            addElement("onClick", true)
            addElement("params", true)
            addElement("control", true)
            addElement("onClickFun", true)
        }

    /**
     * Entry i must be the serializer for element i. nullable is applied wherever the property can
     * hold null, which excludes params because its default is an empty map.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = SettingItemJson.lazyChildSerializers
        return arrayOf(
            String.serializer(),                      // id
            String.serializer(),                      // title
            String.serializer().nullable,             // description
            lazySerializers[3]!!.value.nullable,      // contentList
            String.serializer(),                      // component
            String.serializer().nullable,             // condition
            String.serializer().nullable,             // onClick
            lazySerializers[7]!!.value,               // params
            lazySerializers[8]!!.value.nullable,      // control
            lazySerializers[9]!!.value.nullable       // onClickFun
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SettingItemJson {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = SettingItemJson.lazyChildSerializers
        var seen = 0
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var contentList: List<Any>? = null
        var component: String? = null
        var condition: String? = null
        var onClick: String? = null
        var params: Map<String, Any>? = null
        var control: ComposableSlot? = null
        var onClickFun: VoidAction? = null

        // This is true only when the format promises every element in declared order. All ten are
        // then read with no previous value, and all ten bits are set: 0b1111111111 = 0x3FF.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(descriptor, 0)
            title = input.decodeStringElement(descriptor, 1)
            description = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            contentList = input.decodeNullableSerializableElement(descriptor, 3, lazySerializers[3]!!.value, null) as List<Any>?
            component = input.decodeStringElement(descriptor, 4)
            condition = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            onClick = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            params = input.decodeSerializableElement(descriptor, 7, lazySerializers[7]!!.value, null) as Map<String, Any>
            control = input.decodeNullableSerializableElement(descriptor, 8, lazySerializers[8]!!.value, null) as ComposableSlot?
            onClickFun = input.decodeNullableSerializableElement(descriptor, 9, lazySerializers[9]!!.value, null) as VoidAction?
            seen = 0b1111111111
        } else {
            // The decoder returns element indexes in input order and may skip optional ones. A
            // repeated element overwrites the earlier value, which is passed in as the previous
            // value so a format may merge into it.
            loop@ while (true) {
                // Any index outside 0..9 returned by the decoder throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // For input holding only id, title and component, seen ends as 0b10011 = 0x13.
                    // That passes the required check, and the other seven elements take their
                    // defaults.
                    0 -> { id = input.decodeStringElement(descriptor, 0); seen = seen or (1 shl 0) }
                    1 -> { title = input.decodeStringElement(descriptor, 1); seen = seen or (1 shl 1) }
                    2 -> { description = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description); seen = seen or (1 shl 2) }
                    3 -> { contentList = input.decodeNullableSerializableElement(descriptor, 3, lazySerializers[3]!!.value, contentList) as List<Any>?; seen = seen or (1 shl 3) }
                    4 -> { component = input.decodeStringElement(descriptor, 4); seen = seen or (1 shl 4) }
                    5 -> { condition = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), condition); seen = seen or (1 shl 5) }
                    6 -> { onClick = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), onClick); seen = seen or (1 shl 6) }
                    7 -> { params = input.decodeSerializableElement(descriptor, 7, lazySerializers[7]!!.value, params) as Map<String, Any>; seen = seen or (1 shl 7) }
                    8 -> { control = input.decodeNullableSerializableElement(descriptor, 8, lazySerializers[8]!!.value, control) as ComposableSlot?; seen = seen or (1 shl 8) }
                    9 -> { onClickFun = input.decodeNullableSerializableElement(descriptor, 9, lazySerializers[9]!!.value, onClickFun) as VoidAction?; seen = seen or (1 shl 9) }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs after the last element and before construction, so a missing-field
        // error is raised only after the whole structure has been consumed.
        input.endStructure(descriptor)
        return SettingItemJson(seen, id, title, description, contentList, component, condition, onClick, params, control, onClickFun)
    }

    override fun serialize(encoder: Encoder, value: SettingItemJson) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = SettingItemJson.lazyChildSerializers
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        // With a format that skips defaults, a null description writes no key. On reading, the
        // clear bit 2 turns back into null, so the round trip holds.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.description != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.contentList != null) {
            output.encodeNullableSerializableElement(descriptor, 3, lazySerializers[3]!!.value, value.contentList)
        }
        output.encodeStringElement(descriptor, 4, value.component)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.condition != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.condition)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.onClick != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.onClick)
        }
        // This check uses equals, so any empty map counts as the default and is left out. It
        // decodes back as emptyMap().
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.params != emptyMap<String, Any>()) {
            output.encodeSerializableElement(descriptor, 7, lazySerializers[7]!!.value, value.params)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.control != null) {
            output.encodeNullableSerializableElement(descriptor, 8, lazySerializers[8]!!.value, value.control)
        }
        // onClickFun is a body property, yet it is written like the constructor elements and
        // restored through bit 9.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.onClickFun != null) {
            output.encodeNullableSerializableElement(descriptor, 9, lazySerializers[9]!!.value, value.onClickFun)
        }
        output.endStructure(descriptor)
    }
}
