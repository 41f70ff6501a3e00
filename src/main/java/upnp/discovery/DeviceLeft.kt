/*
 * Event for an ssdp:byebye notice, identified only by its USN.
 */
package upnp.discovery

data class DeviceLeft(val usn: String) : DiscoveryEvent()
