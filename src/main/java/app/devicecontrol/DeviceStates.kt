package app.devicecontrol

import kotlinx.serialization.Serializable

/** The kind of a discovered TV; the discovery tells none apart yet. */
@Serializable
enum class DeviceType { UNKNOWN }

/** The state of the control session with a discovered TV. */
@Serializable
enum class ConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED }
