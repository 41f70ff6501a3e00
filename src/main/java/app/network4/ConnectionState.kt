package app.network4

/** Whether the device reaches the internet. */
enum class ConnectionState { Connected, Disconnected }
