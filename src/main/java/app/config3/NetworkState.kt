package app.config3

/** The type of the network that the device is on. */
enum class NetworkState { WIFI, ETHERNET, CELLULAR, UNKNOWN }
