/*
 * Holds the app id, which tagPrefix returns, a lateinit logger and a Json that ignores unknown
 * keys.
 */
package app.analytics

import app.log.Logger2
import kotlinx.serialization.json.Json

object AppLoggerHolder {

    @JvmField
    var appId: String = "Ai"

    @get:JvmName("logger")
    lateinit var logger: Logger2

    val tagPrefix: String get() = appId

    fun getLogger() = logger

    fun getAppId() = appId

    @JvmField
    val lazyValue: Json = Json { ignoreUnknownKeys = true }

    val json: Json get() = lazyValue
}
