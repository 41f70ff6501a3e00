/*
 * Defines a settings item record that is read from and written to serialized form, through
 * SettingItemJsonSerializer. The serializer decodes elements into locals and marks each one in a
 * bit mask. It then calls the mask constructor below, which checks the required bits and fills the
 * other elements with defaults. The companion's array holds the list, map, slot and action element
 * serializers, indexed like the descriptor, so one instance serves each element.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

/**
 * The defaults below must match what the mask constructor puts in for absent elements and what
 * serialize compares against before skipping an element.
 */
@Serializable(with = SettingItemJsonSerializer::class)
data class SettingItemJson(
    val id: String,
    val title: String,
    var description: String? = null,
    val contentList: List<Any>? = null,
    val component: String,
    val condition: String? = null,
    val onClick: String? = null,
    val params: Map<String, Any> = emptyMap(),
    var control: ComposableSlot? = null
) {
    // Serialized, but not part of equals/hashCode/toString.
    var onClickFun: VoidAction? = null

    // Used by the serializer: bits of [seen] mark the decoded elements, absent ones take their defaults.
    constructor(
        seen: Int,
        id: String?,
        title: String?,
        description: String?,
        contentList: List<Any>?,
        component: String?,
        condition: String?,
        onClick: String?,
        params: Map<String, Any>?,
        control: ComposableSlot?,
        onClickFun: VoidAction?
    ) : this(
        id = id.also {
            // id, title and component have no default
            if (seen and 0x13 != 0x13) {
                // The library reports every bit set in the mask but clear in seen. For example,
                // seen 0x3 (id and title only) leaves 0x10, which is element 4, so the error names
                // component.
                throwMissingFieldException(seen, 0x13, SettingItemJsonSerializer.descriptor)
            }
        } as String,
        title = title as String,
        description = if (seen and 0x4 == 0) null else description,
        contentList = if (seen and 0x8 == 0) null else contentList,
        component = component as String,
        condition = if (seen and 0x20 == 0) null else condition,
        onClick = if (seen and 0x40 == 0) null else onClick,
        params = if (seen and 0x80 == 0) emptyMap() else params as Map<String, Any>,
        control = if (seen and 0x100 == 0) null else control
    ) {
        // onClickFun is not a primary constructor parameter, so it can only be set here, after
        // delegation. If bit 9 is clear, it stays null.
        this.onClickFun = if (seen and 0x200 == 0) null else onClickFun
    }

    /**
     * Slot i serves descriptor element i. The serializer reads slots 3, 7, 8 and 9 with !!, so
     * those must stay non-null. PUBLICATION lets concurrent first reads each run the initializer,
     * but all of them see the first stored value.
     */
    companion object {
        // Element serializers by index, created on first use; null where a built-in one is used.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val lazyChildSerializers = arrayOf<Lazy<KSerializer<Any>>?>(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ValueSerializer) as KSerializer<Any> },
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                MapSerializer(
                    String.serializer(),
                    ValueSerializer
                ) as KSerializer<Any>
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ComposableSlotSerializer as KSerializer<Any> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { VoidActionSerializer as KSerializer<Any> }
        )
    }
}
