package app.version

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The seenMask constructor fallbacks and the skip checks in CheckVersionResponseSerializer must
 * match these defaults.
 */
@Serializable(with = CheckVersionResponseSerializer::class)
data class CheckVersionResponse(
    val hasUpdate: Boolean = false,
    val versions: List<NewVersionInfo> = emptyList(),
) {
    // Used when deserializing: a property whose bit is not set in seenMask takes its default value.
    constructor(seenMask: Int, hasUpdate: Boolean, versions: List<NewVersionInfo>) : this(
        if ((seenMask and 1) == 0) false else hasUpdate,
        if ((seenMask and 2) == 0) emptyList() else versions,
    )

    /**
     * Index 0 is null because hasUpdate uses Boolean.serializer() directly.
     */
    companion object {
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NewVersionInfoSerializer) },
        )
    }
}
