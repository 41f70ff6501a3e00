package app.devicecontrol

import android.app.Application
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.dispatch.DispatchAdapter
import app.focus.DeviceListUpdater
import app.log.Logger2
import app.log.createLogger
import app.log.verbose
import com.calrelix.sdk.asr.client.ErrorLog
import com.google.android.gms.internal.measurement.toDiscoveredService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The TV's services, which it announces as the DNS-SD types "_rida._tcp" and so on. */
val TV_SERVICES = listOf("rida", "tiwi", "fami")

class ServiceDiscoveryManager(application: Application) {
    internal val logger = createLogger("Viyonsd")
    internal val nsdManager = application.getSystemService("servicediscovery") as NsdManager
    /**
     * Concurrent map, because listener callbacks update it while other code clears it or takes
     * snapshots of it.
     */
    internal val discoveredServices = ConcurrentHashMap<String, DiscoveredDevice>()
    internal val discoveryListeners = mutableListOf<ServiceDiscoveryListener>()
    internal val scope = CoroutineScope(Dispatchers.IO)
    internal var pendingJob: Job? = null
    internal val onServiceChanged = DispatchAdapter(16, this)
    internal var onStopped: (List<NsdServiceInfo>) -> Unit = {}

    /** Gets all the devices found so far, each time one is resolved. */
    internal var onDevicesUpdated: (List<DiscoveredDevice>) -> Any? = {}

    /**
     * A service that maps to no device is dropped. Otherwise the device is recorded first, then the full list goes
     * out, then the log entry.
     */
    internal val onResolved: (NsdServiceInfo) -> Unit = { info ->
        info.toDiscoveredService()?.let { device ->
            onServiceChanged(device, true)
            onDevicesUpdated(discoveredServices.values.toList())
            logger.verbose { "NSD service resolved: $device" }
        }
    }

    /**
     * Looks for the TV's services from a clean state: each one found is resolved and handed, with all the others,
     * to [onDevicesDiscovered]. [onFinished] runs when the scan window has passed; the discovery goes on, so that a
     * TV that comes back is found again.
     */
    internal fun startDiscovery(onFinished: () -> Unit, onDevicesDiscovered: DeviceListUpdater) {
        stopDiscovery()
        onDevicesUpdated = onDevicesDiscovered
        for (service in TV_SERVICES) {
            val listener = ServiceDiscoveryListener(this, onDevicesDiscovered)
            discoveryListeners.add(listener)
            nsdManager.discoverServices("_$service._tcp", NsdManager.PROTOCOL_DNS_SD, listener)
        }
        pendingJob = scope.launch {
            delay(SCAN_MILLIS)
            onFinished()
        }
    }

    /**
     * The pending job is cancelled first so it cannot act after the state is cleared.
     */
    internal fun stopDiscovery() {
        val job = pendingJob
        if (job != null) job.cancel(null)
        pendingJob = null
        for (listener in discoveryListeners) {
            // stopServiceDiscovery throws if the listener is not registered. The error is logged
            // so the reset below still runs.
            try {
                nsdManager.stopServiceDiscovery(listener)
            } catch (e: Exception) {
                Logger2.verbose(logger, ErrorLog(e, 16))
            }
        }
        discoveryListeners.clear()
        discoveredServices.clear()
        // onStopped is told with an empty list once the map has been cleared.
        onStopped.invoke(emptyList())
    }

    companion object {
        /** How long a scan runs before its results count as complete. */
        const val SCAN_MILLIS = 10_000L
    }
}
