package app.upnp

/** The result of looking a renderer up; Success carries the device. */
sealed class DeviceResult
