package app.log

import kotlinx.serialization.Serializable

/**
 * How the log file is kept: fileOnly leaves logcat out, and the file rotates at maxSize bytes
 * with maxFiles files in all.
 */
@Serializable(with = LogFileOptionSerializer::class)
class LogFileOption(val fileOnly: Boolean = false, val maxSize: Long = 2097152L, val maxFiles: Int = 3) {
    // The serializer's form: a field whose bit in seenMask is clear takes its default.
    constructor(seenMask: Int, maxFiles: Int, maxSize: Long, fileOnly: Boolean) : this(
        seenMask and 1 != 0 && fileOnly,
        if (seenMask and 2 != 0) maxSize else 2097152L,
        if (seenMask and 4 != 0) maxFiles else 3
    )
}
