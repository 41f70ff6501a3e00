/*
 * Stand-in for the TV's DLNA media renderer, which can't be had here. On 127.0.0.1 it answers the SSDP search that is
 * sent to that address (the app's "ssdpAddress" setting, which the start's device sets) with a NOTIFY ssdp:alive to
 * the app's SSDP listener on port 1900, serves its device description over HTTP, and takes the AVTransport SOAP actions: on
 * SetAVTransportURI it fetches the URL that it is given with a range request, as a player does, and records and
 * prints what it got (status, content type, bytes), and for an HLS playlist each of its segments in turn; on Stop it
 * records and prints that.
 */
package tv

import io.ktor.http.ContentType
import io.ktor.server.application.call
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

class Renderer(val name: String = "Viyo TV ADMR") {
    /** What it was told and did, a line each: "SetAVTransportURI <url>", "fetched 206 video/mp4 1234", "Stop". */
    val log = CopyOnWriteArrayList<String>()

    val udn = "uuid:${UUID.randomUUID()}"

    var port = 0
        private set

    private var server: EmbeddedServer<*, *>? = null

    @Volatile
    private var ssdpSocket: DatagramSocket? = null

    fun start(): Renderer = apply {
        server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            routing {
                get("/description.xml") { call.respondText(description(), ContentType.Text.Xml) }
                post("/upnp/control/avtransport") {
                    val action = call.request.header("SOAPAction").orEmpty().substringAfter('#').trim('"')
                    val body = call.receiveText()
                    record(action + (Regex("<CurrentURI>(.*?)</CurrentURI>").find(body)?.let { " " + it.groupValues[1] } ?: ""))
                    if (action == "SetAVTransportURI") fetch(Regex("<CurrentURI>(.*?)</CurrentURI>").find(body)!!.groupValues[1])
                    call.respondText(
                        "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
                            "<u:${action}Response xmlns:u=\"$AV_TRANSPORT\"></u:${action}Response></s:Body></s:Envelope>",
                        ContentType.Text.Xml,
                    )
                }
            }
        }.start(wait = false)
        port = runBlocking { server!!.engine.resolvedConnectors().first().port }
        thread(isDaemon = true, name = "renderer-ssdp") { answerSearches() }
    }

    fun stop() {
        ssdpSocket?.close()
        ssdpSocket = null
        server?.stop(100, 1000)
        server = null
    }

    private fun record(line: String) {
        log += line
        println("renderer: $line")
    }

    private fun fetch(url: String, range: String = "bytes=0-"): ByteArray? {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.setRequestProperty("Range", range)
        return runCatching { connection.inputStream.use { it.readBytes() } }
            .onSuccess { record("fetched ${connection.responseCode} ${connection.contentType} ${it.size}") }
            .onFailure { record("fetch failed: $it") }.getOrNull()
            ?.also { if (URL(url).path.endsWith(".m3u8")) play(URL(url), String(it)) }
    }

    /** Plays an HLS playlist as a player does: each segment in turn, by its byte range when the playlist gives one. */
    private fun play(playlist: URL, text: String) {
        var range = "bytes=0-"
        val segments = text.lines().filter { it.isNotBlank() }
        record("playlist: ${segments.count { !it.startsWith("#") }} segments")
        for (line in segments) {
            if (line.startsWith("#EXT-X-BYTERANGE:")) {
                val (length, offset) = line.substringAfter(':').split('@').map(String::toLong)
                range = "bytes=$offset-${offset + length - 1}"
            } else if (!line.startsWith("#")) {
                fetch(URL(playlist, line).toString(), range)
                range = "bytes=0-"
            }
        }
    }

    /** Waits for searches on 127.0.0.1:1900; the socket is closed before the answer so that the app's listener gets it. */
    private fun answerSearches() {
        while (server != null) {
            val socket = DatagramSocket(null).apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", 1900)) }
            ssdpSocket = socket
            val packet = DatagramPacket(ByteArray(4096), 4096)
            try {
                socket.receive(packet)
            } catch (e: Exception) {
                return
            } finally {
                socket.close()
            }
            val search = String(packet.data, 0, packet.length)
            if (!search.startsWith("M-SEARCH") || !(search.contains(MEDIA_RENDERER) || search.contains("ssdp:all"))) continue
            val notify = "NOTIFY * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nCACHE-CONTROL: max-age=1800\r\n" +
                "LOCATION: http://127.0.0.1:$port/description.xml\r\nNT: $MEDIA_RENDERER\r\nNTS: ssdp:alive\r\n" +
                "SERVER: Linux/6 UPnP/1.0 stand-in/1\r\nUSN: $udn::$MEDIA_RENDERER\r\n\r\n"
            DatagramSocket().use { it.send(DatagramPacket(notify.toByteArray(), notify.length, InetAddress.getByName("127.0.0.1"), 1900)) }
        }
    }

    private fun description() = """<?xml version="1.0"?>
<root xmlns="urn:schemas-upnp-org:device-1-0">
  <specVersion><major>1</major><minor>0</minor></specVersion>
  <device>
    <deviceType>$MEDIA_RENDERER</deviceType>
    <friendlyName>$name</friendlyName>
    <manufacturer>Stand-in</manufacturer>
    <manufacturerURL>http://127.0.0.1/</manufacturerURL>
    <modelDescription>DLNA renderer stand-in</modelDescription>
    <modelName>Renderer</modelName>
    <modelNumber>1</modelNumber>
    <modelURL>http://127.0.0.1/</modelURL>
    <serialNumber>1</serialNumber>
    <UDN>$udn</UDN>
    <UPC></UPC>
    <iconList></iconList>
    <serviceList>
      <service>
        <serviceType>$AV_TRANSPORT</serviceType>
        <serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>
        <SCPDURL>upnp/avtransport.xml</SCPDURL>
        <controlURL>upnp/control/avtransport</controlURL>
        <eventSubURL>upnp/event/avtransport</eventSubURL>
      </service>
    </serviceList>
    <deviceList></deviceList>
  </device>
</root>"""

    companion object {
        const val MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
        const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"
    }
}
