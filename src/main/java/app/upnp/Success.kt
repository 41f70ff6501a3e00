package app.upnp

/** Successful [DeviceResult] carrying a [UPnPDevice]. */
data class Success(val device: UPnPDevice) : DeviceResult()
