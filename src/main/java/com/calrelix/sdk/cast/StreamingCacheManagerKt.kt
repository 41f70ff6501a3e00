@file:JvmName("StreamingCacheManagerKt")

package com.calrelix.sdk.cast

import kotlinx.io.files.FileSystem
import kotlinx.io.files.Path

/**
 * Deletes [path] and, when it is a directory, everything below it.
 * Does nothing when [path] does not exist.
 */
fun FileSystem.deleteRecursively(path: Path) {
    if (!exists(path)) return
    val stat = metadataOrNull(path)
    if (stat?.isDirectory == true) {
        for (child in list(path)) {
            deleteRecursively(child)
        }
    }
    delete(path, false)
}
