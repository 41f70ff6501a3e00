/*
 * Wraps a UPnPDevice as one DeviceType case, equal by its device.
 */
package upnp

import app.upnp.UPnPDevice

data class Available(val device: UPnPDevice) : DeviceType()
