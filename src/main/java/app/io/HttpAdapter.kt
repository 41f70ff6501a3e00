package app.io

import app.upnp.DeviceNode
import app.upnp.DeviceSpec
import app.upnp.UPnPDevice
import app.upnp.UPnPIcon
import app.upnp.UPnPService
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import nl.adaptivity.xmlutil.serialization.UnknownChildHandler
import nl.adaptivity.xmlutil.serialization.XML
import upnp.discovery.DiscoveredDevice

/** The HTTP client that the UPnP control shares with the fetch of the renderers' descriptions. */
class HttpAdapter(val client: HttpClient) {
    /** Reads the description at [found]'s location: the device that it describes, with its services and sub-devices. */
    suspend fun fetchDevice(found: DiscoveredDevice): UPnPDevice =
        description.decodeFromString(DeviceSpec.serializer(), client.get(found.location).bodyAsText())
            .device.toUPnPDevice(found.usn, found.location)
}

/** Descriptions carry vendor elements beside the standard ones; those are skipped. */
private val description = XML { unknownChildHandler = UnknownChildHandler { _, _, _, _, _ -> emptyList() } }

fun DeviceNode.toUPnPDevice(usn: String, location: String): UPnPDevice = UPnPDevice(
    UDN, deviceType, friendlyName, manufacturer, manufacturerURL, modelDescription, modelName, modelNumber, modelURL,
    serialNumber, UPC,
    iconList.orEmpty().map { UPnPIcon(it.mimetype, it.width, it.height, it.depth, it.url) },
    serviceList.orEmpty().map { UPnPService(it.serviceType, it.serviceId, it.SCPDURL, it.controlURL, it.eventSubURL) },
    deviceList.orEmpty().map { it.toUPnPDevice(usn, location) },
    usn, location,
)
