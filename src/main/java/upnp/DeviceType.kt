package upnp

/** What the renderer search says about a device once its description is read: [Available] or [Left]. */
sealed class DeviceType
