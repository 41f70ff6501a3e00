/*
 * A DeviceType case that carries only a udn string.
 */
package upnp

data class Left(val udn: String) : DeviceType()
