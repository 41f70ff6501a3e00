package app.version

import kotlinx.serialization.Serializable

/**
 * flag defaults to "", and module and version also decode to "" when absent, as the constructor
 * below shows.
 */
@Serializable(with = ModuleVersionSerializer::class)
data class ModuleVersion(
    val module: String,
    val version: String,
    val flag: String = "",
) {
    // Used when deserializing: a property whose bit is not set in seenMask takes its default value.
    constructor(module: String, seenMask: Int, version: String, flag: String) : this(
        if ((seenMask and 1) == 0) "" else module,
        if ((seenMask and 2) == 0) "" else version,
        if ((seenMask and 4) == 0) "" else flag,
    )
}
