/*
 * A serializable format value with one type field, which falls back to json_object when it is not
 * decoded.
 */
package app.model2

@kotlinx.serialization.Serializable
public data class JsonObject(
    val type: String = "json_object",
) : SerializedInterface {
    internal constructor(seen: Int, type: String?) : this(if ((seen and 0x1) == 0) "json_object" else type!!)
}
