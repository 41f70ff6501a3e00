/*
 * Parses SSDP text messages into discovery events and holds a shared Wi-Fi multicast lock.
 * parseResponse turns a search reply or a NOTIFY alive into DeviceFound, turns a byebye into
 * DeviceLeft, and returns null for anything else. acquireLock and releaseLock count their callers,
 * so one platform lock is created on the first acquire and released when the count returns to
 * zero. Calls must therefore be paired.
 */
package upnp.discovery

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import gb.ArrayEncoder
import java.net.InetAddress
import java.net.MulticastSocket
import java.util.concurrent.atomic.AtomicInteger

class SsdpDiscoverer {
    // SSDP multicast group
    val group: InetAddress = InetAddress.getByName("239.255.255.250")
    var socket: MulticastSocket? = null

    @Volatile
    private var multicastLock: WifiManager.MulticastLock? = null
    private val refCount = AtomicInteger(0)


    fun parseResponse(message: String): DiscoveryEvent? {
        val lines = message.lines()
        val startLine = lines.firstOrNull() ?: return null
        val headers = lines.drop(1)
            .filter { it.contains(":") }
            .associate {
                val (key, value) = it.split(":", limit = 2)
                key.trim().lowercase() to value.trim()
            }

        return when {
            startLine.startsWith("HTTP/1.1 200 OK") -> buildDevice(headers)?.let(::DeviceFound)
            startLine.startsWith("NOTIFY * HTTP/1.1") -> {
                when (headers["nts"]?.trim()) {
                    "ssdp:alive" -> buildDevice(headers)?.let(::DeviceFound)
                    "ssdp:byebye" -> headers["usn"]?.trim()?.let(::DeviceLeft)
                    else -> null
                }
            }

            else -> null
        }
    }

    private fun buildDevice(headers: Map<String, String>): DiscoveredDevice? {
        // Missing LOCATION, USN, or both NT and ST, drops the message.
        val location = headers["location"] ?: return null
        val usn = headers["usn"] ?: return null
        // NT, from NOTIFY messages, is preferred, and ST, from search replies, is the fallback.
        val notify = headers["nt"] ?: headers["st"] ?: return null
        val server = headers["server"] ?: ""
        return DiscoveredDevice(
            usn = usn,
            location = location,
            server = server,
            notificationType = notify
        )
    }

    @SuppressLint("WifiManagerPotentialLeak")
    @Synchronized
    fun acquireLock() {
        // Only the caller that moves the count from zero creates and acquires the lock.
        if (refCount.getAndIncrement() == 0) {
            val wifiManager = ArrayEncoder.get.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val locked = wifiManager.createMulticastLock("upnp-discoverer-lock")
            // Counting is done by refCount, so one release frees the platform lock.
            locked.setReferenceCounted(false)
            locked.acquire()
            multicastLock = locked
        }
    }

    @Synchronized
    fun releaseLock() {
        if (refCount.decrementAndGet() == 0) {
            // The lock is released only if it is still held.
            multicastLock?.takeIf { it.isHeld }?.release()
            multicastLock = null
        }
    }
}
