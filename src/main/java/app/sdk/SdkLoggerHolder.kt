/*
 * Holds a lateinit logger and a Json instance that ignores unknown keys.
 */
package app.sdk

import app.log.Logger2
import kotlinx.serialization.json.Json

/**
 * Holds the logger instance.
 */
object SdkLoggerHolder {

    lateinit var logger: Logger2

    @JvmField
    val lazyLogger: Json = Json { ignoreUnknownKeys = true }
}
