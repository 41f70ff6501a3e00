package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The TV closes the session, for [reason]. */
@Serializable
@SerialName("SocketClosed")
data class SocketClosed(val reason: String = "") : LazySerializerHolder()

/** The TV's session failed with [message]. */
@Serializable
@SerialName("SocketException")
data class SocketException(val message: String = "") : LazySerializerHolder()
