package upnp

import app.io.HttpAdapter
import app.response.Failure
import app.response.UPnPControlError
import app.sync.TaskHolder
import app.upnp.UPnPDevice
import io.ktor.client.HttpClient
import upnp.discovery.SsdpDiscoverer

abstract class AvTransportControl {

    companion object {
        val store = SsdpDiscoverer()
        val httpAdapter: HttpAdapter
        val client: TaskHolder

        init {
            // Both share one HTTP client.
            val httpClient = HttpClient()
            httpAdapter = HttpAdapter(httpClient)
            client = TaskHolder(httpClient)
        }

        suspend fun invokeAvTransport(
            device: UPnPDevice,
            action: String,
            args: Map<String, String>
        ): Any {
            // Embedded devices are searched too, but only one level deep, so a service declared on
            // a sub-device still matches.
            val allServices = device.services +
                    device.embeddedDevices.flatMap { it.services }

            // The first matching service wins. A missing service comes back as a Failure value
            // rather than a thrown exception.
            val service = allServices.find { it.serviceType == "urn:schemas-upnp-org:service:AVTransport:1" }
                ?: return Failure(UPnPControlError(404, "Service 'AVTransport:1' not found on device."))

            return client.postSoapRequest(
                service = service,
                action = action,
                args = args
            )
        }
    }
}
