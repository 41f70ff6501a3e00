/*
 * Sends UPnP AVTransport SOAP actions to media renderers through one shared Ktor client.
 * invokeAvTransport finds the AVTransport:1 service on a device and makes its control URL
 * absolute, and postSoapRequest wraps the action and arguments in a SOAP envelope and posts it.
 * parseSoapResponse turns the reply into a Failure carrying an error code, or a SuccessResponse of
 * element names to text. playMedia is the one ready-made action. Callers must escape XML in
 * argument values themselves, as playMedia does for its URL.
 */
package upnp

import app.io.HttpAdapter
import app.response.Failure
import app.response.Result
import app.response.SuccessResponse
import app.response.UPnPControlError
import app.upnp.UPnPDevice
import app.upnp.UPnPService
import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import java.net.URL
import java.util.concurrent.CancellationException
import upnp.discovery.SsdpDiscoverer

abstract class AvTransportControl {

    companion object {
        val store = SsdpDiscoverer()
        val httpAdapter: HttpAdapter
        val client: HttpClient

        init {
            // Both share one HTTP client.
            val httpClient = HttpClient()
            httpAdapter = HttpAdapter(httpClient)
            client = httpClient
        }

        /**
         * Searches the device's own services and those of its direct embedded devices only; deeper
         * nesting is not searched. A miss returns Failure with code 404.
         */
        suspend fun invokeAvTransport(
            device: UPnPDevice,
            action: String,
            args: Map<String, String>
        ): Any {
            val allServices = device.services +
                    device.embeddedDevices.flatMap { it.services }

            val service = allServices.find { it.serviceType == "urn:schemas-upnp-org:service:AVTransport:1" }
                ?: return Failure(UPnPControlError(404, "Service 'AVTransport:1' not found on device."))

            // The control URL is relative to the device's description.
            return postSoapRequest(
                service = service.copy(controlURL = URL(URL(device.location), service.controlURL).toString()),
                action = action,
                params = args
            )
        }

        /** Has the renderer [device] play [url]: SetAVTransportURI on instance 0, with no metadata. */
        suspend fun playMedia(device: UPnPDevice, url: String): Any =
            invokeAvTransport(device, "SetAVTransportURI", mapOf("InstanceID" to "0", "CurrentURI" to escapeXml(url), "CurrentURIMetaData" to ""))

        /**
         * The '&' is replaced first so that the entities added by the later replacements are not
         * escaped a second time. For example, "a&b<c" becomes "a&amp;b&lt;c".
         */
        private fun escapeXml(s: String): String =
            s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;")

        suspend fun postSoapRequest(service: UPnPService, action: String, params: Map<String, String>): Result {
            val urn = service.serviceType
            // Keys become element names and values are inserted as-is, with no escaping here.
            val paramsXml = params.entries.joinToString("") {
                "<${it.key}>${it.value}</${it.key}>"
            }
            // trimIndent drops the blank first and last lines, so the body starts with the XML
            // declaration.
            val body = "\n        <?xml version=\"1.0\"?>\n        <s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n          <s:Body>\n            <u:$action xmlns:u=\"$urn\">\n              $paramsXml\n            </u:$action>\n          </s:Body>\n        </s:Envelope>\n        ".trimIndent()
            return try {
                val resp: HttpResponse = client.post(service.controlURL) {
                    headers {
                        append("Content-Type", "text/xml")
                        // The SOAPAction value is quoted and has the form "serviceType#action".
                        append("SOAPAction", "\"${service.serviceType}#$action\"")
                    }
                    setBody(body)
                }
                parseSoapResponse(resp.bodyAsText())
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not reported as a Failure.
                throw e
            } catch (e: Exception) {
                // Any other exception becomes code 501, with a default text if the exception has
                // no message.
                Failure(UPnPControlError(501, e.message ?: "Network or client error"))
            }
        }

        @JvmStatic
        fun parseSoapResponse(xml: String): Result {
            // A fault reply is detected by its faultcode tag. A missing or non-numeric errorCode
            // falls back to 501.
            if (xml.contains("<faultcode>", ignoreCase = true)) {
                val code = xml
                    .substringAfter("<errorCode>")
                    .substringBefore("</errorCode>")
                    .toIntOrNull() ?: 501

                val desc = xml
                    .substringAfter("<errorDescription>")
                    .substringBefore("</errorDescription>")

                return Failure(UPnPControlError(code, desc))
            }

            // Without an s:Body tag, the substring calls return the whole reply, which is then
            // scanned.
            val body = xml
                .substringAfter("<s:Body>")
                .substringBefore("</s:Body>")
                .trim()

            if (body.isEmpty()) return SuccessResponse(emptyMap<String, String>())

            // Matches only unprefixed leaf elements without attributes whose content fits on one
            // line. In "<u:XResponse><A>1</A></u:XResponse>" only A=1 is kept. A later duplicate
            // name overwrites an earlier one.
            val map = mutableMapOf<String, String>()
            "<(\\w+)>(.*?)</\\1>"
                .toRegex()
                .findAll(body)
                .forEach { match ->
                    map[match.groupValues[1]] = match.groupValues[2]
                }

            return SuccessResponse(map)
        }
    }
}
