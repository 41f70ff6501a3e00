/*
 * Text response format with type defaulting to "text", also when the mask constructor finds type
 * unread.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class TextResponseFormat(val type: String = "text") : SerializedInterface {
    internal constructor(seen: Int, type: String?) : this(if ((seen and 0x1) == 0) "text" else type!!)

    override fun toString(): String = "Text(type=$type)"

    companion object
}
