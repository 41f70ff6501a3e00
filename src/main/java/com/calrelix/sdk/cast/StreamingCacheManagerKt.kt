@file:JvmName("StreamingCacheManagerKt")

package com.calrelix.sdk.cast

import yi.a_2
import yi.c_2

/**
 * Deletes [path] and, when it is a directory, everything below it.
 * Does nothing when [path] does not exist.
 */
fun a_2.deleteRecursively(path: c_2) {
    if (!j(path)) return
    val stat = m(path)
    if (stat?.a == true) {
        for (child in l(path)) {
            deleteRecursively(child)
        }
    }
    h(path, false)
}
