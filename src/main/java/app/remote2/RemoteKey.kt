/*
 * Serializable data under the serial name RemoteKey, a LazySerializerHolder subtype holding a key
 * with an optional code, value, flags, delay and texts.
 */
package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RemoteKey")
data class RemoteKey(
    val key: String,
    val code: String? = null,
    val value: Int? = null,
    val addUpEvent: Boolean? = false,
    val lowLevel: Boolean? = false,
    val delay: Long = 50L,
    val prompt: String = "",
    val description: String = ""
) : LazySerializerHolder() {

    /**
     * Sets addUpEvent and lowLevel to true, where the primary constructor defaults them to false,
     * and keeps delay at 50.
     */
    constructor(key: String, code: String?, value: Int?, prompt: String, description: String) : this(
        key,
        code,
        value,
        true,
        true,
        50L,
        prompt,
        description
    )
}
