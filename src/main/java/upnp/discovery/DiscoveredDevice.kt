/*
 * Device fields taken from SSDP headers; server may be empty.
 */
package upnp.discovery

data class DiscoveredDevice(val usn: String, val location: String, val server: String, val notificationType: String)
