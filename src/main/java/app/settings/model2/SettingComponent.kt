@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.settings.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A setting component with its id, its type and a map of further properties.
 */
@Serializable(with = SettingComponentSerializer::class)
data class SettingComponent(
    val id: String,
    val type: String,
    val properties: Map<String, String> = emptyMap(),
) {
    /**
     * Used by the serializer; [seen] flags which fields were decoded.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: String?, type: String?, properties: Map<String, String>?) : this(
        id.also {
            // Bits 0x1 and 0x2 are required. For example, seen = 5 fails for a missing type, while
            // seen = 3 gives an empty properties map.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, SettingComponentSerializer.descriptor)
            }
        }!!,
        type!!,
        if ((seen and 4) == 0) emptyMap() else properties!!,
    )

    /**
     * The entries follow descriptor element order. The two strings use String.serializer()
     * directly, so only index 2 holds a lazy serializer. PUBLICATION may build it more than once
     * under concurrent first access, but it publishes only one.
     */
    companion object {
        // Lazily created serializers per field; only the properties map needs its own.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf<Lazy<KSerializer<*>>?>(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) {
                    MapSerializer(String.serializer(), String.serializer())
                },
            )
    }
}
