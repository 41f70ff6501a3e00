package app.config3

/** The type of the network that the device is on; Idle while the shop template's screens have heard nothing yet. */
enum class NetworkState { WIFI, ETHERNET, CELLULAR, UNKNOWN, Idle }

/** The template's initial network state, under the names that its files use. */
val DefaultNetworkState = NetworkState.Idle
val NetworkIdle = NetworkState.Idle
