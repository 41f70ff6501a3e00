package app.dispatch

import app.devicecontrol.DiscoveredDevice
import app.devicecontrol.ServiceDiscoveryManager

/**
 * Two-argument lambdas that R8 merged into one class, selected by [kind]: (16) the NSD manager's record of a TV
 * service that is found (true) or lost (false), by its service and name.
 */
class DispatchAdapter(private val kind: Int, private val target: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        16 -> {
            val services = (target as ServiceDiscoveryManager).discoveredServices
            val device = p1 as DiscoveredDevice?
            if (device != null) {
                val key = "${device.service}/${device.name}"
                if (p2 as Boolean) services[key] = device else services.remove(key)
            }
            Unit
        }
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
