/*
 * Holds a version-check request made of an id, optional string metadata and a list of module
 * versions, serialized by CheckVersionRequestSerializer. The secondary constructor turns that
 * serializer's bit mask of fields seen into defaults, and the companion array lends it lazily
 * built child serializers.
 */
package app.version

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = CheckVersionRequestSerializer::class)
data class CheckVersionRequest(
    val rid: String,
    val meta: Map<String, String>?,
    val modules: List<ModuleVersion>,
) {
    // Used when deserializing: a property whose bit is not set in seenMask takes its default value.
    constructor(seenMask: Int, rid: String, meta: Map<String, String>?, modules: List<ModuleVersion>) : this(
        if ((seenMask and 1) == 0) "" else rid,
        if ((seenMask and 2) == 0) emptyMap() else meta,
        if ((seenMask and 4) == 0) emptyList() else modules,
    )

    companion object {
        // Indexed by element position. Slot 0 is null because the String serializer is used
        // directly, so only slots 1 and 2 may be dereferenced.
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ModuleVersionSerializer) },
        )
    }
}
