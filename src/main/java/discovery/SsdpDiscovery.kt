package discovery

import app.devicecontrol.DeviceRepository
import app.prefs2.AppPrefs
import io.ktor.http.Url
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import upnp.Available
import upnp.AvTransportControl
import upnp.DeviceType
import upnp.Left
import upnp.discovery.DeviceFound
import upnp.discovery.DeviceLeft
import upnp.discovery.DiscoveryEvent
import upnp.discovery.SsdpDiscoverer

/** Where the renderer search (M-SEARCH) is sent, with hooks around each send. */
class SsdpDiscovery(val onSearchStart: () -> Unit = {}, val onSearchEnd: () -> Unit = {}) {
    val multicastAddress: InetAddress = InetAddress.getByName(AppPrefs.store!!.ssdpAddress)
}

/** The devices that a search asks for (its ST header). */
enum class SearchTarget(val value: String) {
    MEDIA_RENDERER("urn:schemas-upnp-org:device:MediaRenderer:1"),
}

/**
 * What SSDP says of the devices around while this is collected: the listener on the SSDP port (DialogCoroutine
 * case 5), then one search once it listens ([SsdpDiscovery], TaskRunnable case 12); the socket closes when collection
 * ends (SwitchAction case 15).
 */
fun SsdpDiscoverer.events(search: SsdpDiscovery, target: SearchTarget): Flow<DiscoveryEvent> = callbackFlow {
    // This collection's own socket: a search started after it may already have put its socket in [socket].
    var listening: MulticastSocket? = null
    val joined = CompletableDeferred<Unit>()
    launch(Dispatchers.IO) {
        try {
            acquireLock()
            val multicastSocket = MulticastSocket(1900)
            listening = multicastSocket
            multicastSocket.joinGroup(group)
            socket = multicastSocket
            joined.complete(Unit)
            val packet = DatagramPacket(ByteArray(4096), 4096)
            while (isActive) {
                multicastSocket.receive(packet)
                parseResponse(String(packet.data, 0, packet.length, Charsets.UTF_8))?.let { trySend(it) }
            }
        } catch (e: Exception) {
            close(e)
        } finally {
            // A socket closed when collection ended has left the group already.
            listening?.run { if (!isClosed) leaveGroup(group); close() }
            if (socket === listening) socket = null
            releaseLock()
        }
    }
    launch(Dispatchers.IO) {
        joined.await()
        val request = "M-SEARCH * HTTP/1.1\nHOST: 239.255.255.250:1900\nMAN: \"ssdp:discover\"\nMX: 2\nST: ${target.value}\n\n"
            .replace("\n", "\r\n")
        try {
            search.onSearchStart()
            DatagramSocket().use { it.send(DatagramPacket(request.toByteArray(), request.length, search.multicastAddress, 1900)) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            search.onSearchEnd()
        }
    }
    awaitClose { listening?.close() }
}

/** The renderers found: each found device with its description read ([Available]), each one gone ([Left]). */
fun SsdpDiscoverer.renderers(search: SsdpDiscovery): Flow<DeviceType> = events(search, SearchTarget.MEDIA_RENDERER).mapNotNull {
    when (it) {
        is DeviceFound -> runCatching { Available(AvTransportControl.httpAdapter.fetchDevice(it.device)) }
            .onFailure { e -> log.warn(null) { "No description at ${it.device.location}: $e" } }.getOrNull()
        is DeviceLeft -> Left(it.usn)
        else -> null
    }
}

/**
 * Looks for DLNA renderers while it runs; as SetupCoroutine case 5 keeps them, those whose name holds "ADMR" go into
 * [DeviceRepository.devices] by host, a later one at a host replacing the earlier.
 */
suspend fun DeviceRepository.findRenderers() = AvTransportControl.store.renderers(SsdpDiscovery()).collect { event ->
    if (event is Available && event.device.friendlyName.uppercase().contains("ADMR")) {
        devices.update { it + (Url(event.device.location).host to event.device) }
    }
}
