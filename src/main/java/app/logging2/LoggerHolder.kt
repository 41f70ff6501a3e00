/*
 * Keeps shared mutable settings: a logger that must be assigned first, a strict JSON parser that
 * skips unknown keys, a replaceable handler and a tag.
 */
package app.logging2

import app.log.Logger2
import kotlinx.serialization.json.Json

object LoggerHolder {

    // Reading it before it is assigned throws UninitializedPropertyAccessException.
    lateinit var logger: Logger2

    @JvmName("currentLogger")
    fun getLogger() = logger

    @JvmField
    val lazyInstance = Json {
        ignoreUnknownKeys = true
        isLenient = false
    }
    @JvmField
    var handler: (Any?) -> Any? = { "" }
    @JvmField
    var tag: String = ""
}
