package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class TextResponseFormat(val type: String = "text") : SerializedInterface {
    override fun toString(): String = "Text(type=$type)"

    companion object
}
