@file:JvmName("TemporaryDirectory_androidKt")

package com.calrelix.sdk.cast

import java.io.File

/**
 * Falls back to "/tmp" when the property is unset.
 */
fun getTempDirectory(): String = System.getProperty("java.io.tmpdir") ?: "/tmp"

/**
 * Creates an empty file. An empty suffix adds no extension, and the prefix must be at least 3
 * characters.
 */
fun createTempFile(prefix: String = "temp", suffix: String = ""): String =
    File.createTempFile(prefix, suffix).absolutePath

/**
 * Lives under the app cache directory, which the system may clear.
 */
fun getStreamingDirectory(): String = "${AppContext.get.cacheDir.absolutePath}/streaming"

/** The streaming directory, where the scaled images and HLS streams are cached. */
@get:JvmName("streamingDirectory")
val streamingDirectory: String get() = getStreamingDirectory()
