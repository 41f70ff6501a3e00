/*
 * Immutable device description; embeddedDevices holds nested UPnPDevice values, forming a tree.
 */
package app.upnp

/**
 * Nullable properties may be absent; the others must always be supplied.
 */
data class UPnPDevice(
    val udn: String,
    val deviceType: String,
    val friendlyName: String,
    val manufacturer: String,
    val manufacturerURL: String?,
    val modelDescription: String?,
    val modelName: String,
    val modelNumber: String?,
    val modelURL: String?,
    val serialNumber: String?,
    val upc: String?,
    val iconList: List<UPnPIcon>,
    val services: List<UPnPService>,
    val embeddedDevices: List<UPnPDevice>,
    val usn: String,
    val location: String,
)
