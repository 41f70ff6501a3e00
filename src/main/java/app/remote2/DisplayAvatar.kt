package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Shows the avatar [id] of [userName] on the TV. */
@Serializable
@SerialName("DisplayAvatar")
data class DisplayAvatar(val id: Int, val userName: String) : LazySerializerHolder()
