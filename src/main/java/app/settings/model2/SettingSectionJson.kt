@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode

@Serializable(with = SettingSectionJsonSerializer::class)
data class SettingSectionJson(
    val id: String,
    val title: String,
    val description: String? = null,
    val type: String? = null,
    var items: List<SettingItemJson>
) {
    // Used by the serializer: bits of [seen] mark the decoded elements, absent ones take their defaults.
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen: Int,
        id: String?,
        title: String?,
        description: String?,
        type: String?,
        items: List<SettingItemJson>?
    ) : this(
        id = id.also {
            // id, title and items have no default
            if (seen and 0x13 != 0x13) {
                // Runs inside id.also, ahead of the casts, so a missing id, title or items raises
                // MissingFieldException rather than failing on a cast of null. 0x13 covers bits 0,
                // 1 and 4.
                throwMissingFieldException(seen, 0x13, SettingSectionJsonSerializer.descriptor)
            }
        } as String,
        title = title as String,
        description = if (seen and 0x4 == 0) null else description,
        type = if (seen and 0x8 == 0) null else type,
        items = items as List<SettingItemJson>
    )

    /**
     * Only index 4 holds a serializer, and the serializer reads it with !!, so it must stay
     * non-null. PUBLICATION lets concurrent first calls each build one, and only one result is
     * kept.
     */
    companion object {
        // Element serializers by index, created on first use; null where a built-in one is used.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val lazyChildSerializers = arrayOf<Lazy<KSerializer<Any>>?>(
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SettingItemJsonSerializer) as KSerializer<Any> }
        )
    }
}
