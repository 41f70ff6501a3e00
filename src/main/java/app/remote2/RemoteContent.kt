package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Text [content] typed into the TV, of the input [type]. */
@Serializable
@SerialName("RemoteContent")
data class RemoteContent(val type: String, val content: String) : LazySerializerHolder()
