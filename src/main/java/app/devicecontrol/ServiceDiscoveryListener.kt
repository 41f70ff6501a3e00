/*
 * Listens for one DNS-SD service type on behalf of a ServiceDiscoveryManager and feeds what it
 * finds into the manager's shared state. Each found service is resolved through a
 * ServiceResolveListener. Each lost service is passed to the manager with false, and the remaining
 * devices are then pushed to the callback. Each instance takes an id from a counter shared by all
 * instances, and the id stored for a manager when discovery starts decides which listener may
 * clear that manager on stop.
 */
package app.devicecontrol

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.files.MessageSupplier
import app.focus.DeviceListUpdater
import app.log.Logger2
import com.google.android.gms.internal.measurement.toDiscoveredService
import io.ktor.client.engine.okhttp.ServiceLostThunk
import java.util.WeakHashMap

internal class ServiceDiscoveryListener(
    private val manager: ServiceDiscoveryManager, private val callback: DeviceListUpdater
) : NsdManager.DiscoveryListener {
    /**
     * nextId is read and incremented under the activeIds lock, so concurrent instances never share
     * an id.
     */
    private val id = synchronized(activeIds) { ++nextId }

    override fun onDiscoveryStarted(regType: String) {
        Logger2.verbose(manager.logger, MessageSupplier(regType, 28))
        synchronized(activeIds) { activeIds[manager] = id }
    }

    /**
     * Stopping the manager's latest scan clears every known service and pushes an empty list, so the
     * callback keeps no stale devices.
     */
    override fun onDiscoveryStopped(serviceType: String) {
        Logger2.verbose(manager.logger, MessageSupplier(serviceType, 29))
        if (synchronized(activeIds) { activeIds[manager] != id }) return
        manager.discoveredServices.clear()
        callback.invoke(emptyList<DiscoveredDevice>())
    }

    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        manager.nsdManager.resolveService(serviceInfo, ServiceResolveListener(manager))
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        Logger2.verbose(manager.logger, ServiceLostThunk(26, serviceInfo))
        manager.onServiceChanged(serviceInfo.toDiscoveredService(), false)
        callback.invoke(manager.discoveredServices.values.toList())
    }

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        Logger2.verbose(manager.logger, ErrorMessage(serviceType, errorCode, 1))
        // Stopping on a failed start also stops the manager's other listeners and clears its
        // devices.
        manager.stopDiscovery()
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        Logger2.verbose(manager.logger, ErrorMessage(serviceType, errorCode, 0))
    }

    companion object {
        private var nextId = 0
        private val activeIds = WeakHashMap<ServiceDiscoveryManager, Int>()
    }
}
