package start

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager

/**
 * The device's network as NsdManager sees it: it answers the app's DNS-SD discoveries and resolves (Robolectric's
 * ShadowNsdManager holds their listeners) with the services announced on it, on 127.0.0.1, and tells the
 * discoveries when they go.
 */
class Network {
    private data class Service(val name: String, val type: String, val port: Int) {
        fun info() = NsdServiceInfo().also { it.serviceName = name; it.serviceType = type }
    }

    private val services = mutableListOf<Service>()
    private val told = mutableMapOf<NsdManager.DiscoveryListener, MutableSet<Service>>()

    private fun nsd(): ShadowNsdManager =
        Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE))

    /** Announces the host [name]'s [services] (DNS-SD types and ports). */
    fun announce(name: String, services: Map<String, Int>) {
        services.forEach { (type, port) -> this.services += Service(name, type, port) }
    }

    /** Takes the host [name]'s services off the network: the discoveries that found them hear that they are lost. */
    fun withdraw(name: String) {
        val gone = services.filter { it.name == name }
        services -= gone.toSet()
        for ((listener, known) in told) {
            gone.filter { known.remove(it) }.forEach { listener.onServiceLost(it.info()) }
        }
    }

    /** Tells each discovery of the services of its type that it has not heard of yet, and resolves them. */
    fun answer() {
        val nsd = nsd()
        for (service in services.toList()) {
            for (listener in nsd.getDiscoveryListeners(service.type).orEmpty()) {
                if (!told.getOrPut(listener) { mutableSetOf() }.add(service)) continue
                val info = service.info()
                listener.onServiceFound(info)
                for (resolver in nsd.getResolveListeners(info).orEmpty()) {
                    resolver.onServiceResolved(service.info().also { it.host = InetAddress.getByName("127.0.0.1"); it.port = service.port })
                }
            }
        }
    }
}
