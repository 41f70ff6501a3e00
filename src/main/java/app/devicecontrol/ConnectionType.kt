package app.devicecontrol

/** The TV service that a connection is for: its DLNA renderer or the Rida control session. */
enum class ConnectionType { DLNA, RIDA }
