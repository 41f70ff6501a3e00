package app.remote2

import kotlinx.serialization.Serializable

/**
 * The TV's answer to a new session: [ip] is this device's address as the TV sees it, [data] the session's message
 * key in Base64.
 */
@Serializable(with = ConnectedAckSerializer::class)
class ConnectedAck(val error: Boolean, val ip: String? = null, val data: String = "") : LazySerializerHolder()
