/*
 * Event for a device that answered a search or announced alive.
 */
package upnp.discovery

data class DeviceFound(val device: DiscoveredDevice) : DiscoveryEvent()
