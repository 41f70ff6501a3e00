package upnp.discovery

/** What an SSDP message says about a device: that it is there ([DeviceFound]) or gone ([DeviceLeft]). */
abstract class DiscoveryEvent
