package app.devicecontrol

import android.app.Application
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.bridge.DispatchLambda
import app.bridge.LambdaAdapter
import app.dispatch.DispatchAdapter
import app.log.Logger2
import app.log.createLogger
import com.calrelix.sdk.asr.client.ErrorLog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class ServiceDiscoveryManager(application: Application) {
    internal val logger = createLogger("Viyonsd")
    internal val nsdManager = application.getSystemService("servicediscovery") as NsdManager
    /**
     * Concurrent map, because listener callbacks update it while other code clears it or takes
     * snapshots of it.
     */
    internal val discoveredServices = ConcurrentHashMap<String, NsdServiceInfo>()
    internal var discoveryListener: ServiceDiscoveryListener? = null
    internal val scope = CoroutineScope(Dispatchers.IO)
    internal var pendingJob: Job? = null
    internal val onServiceChanged = DispatchAdapter(16, this)
    internal var onStopped: (List<NsdServiceInfo>) -> Unit = DispatchLambda(3)

    internal val onResolved = LambdaAdapter(2, this)

    /**
     * The pending job is cancelled first so it cannot act after the state is cleared.
     */
    internal fun stopDiscovery() {
        val job = pendingJob
        if (job != null) job.cancel(null)
        pendingJob = null
        val listener = discoveryListener
        if (listener != null) {
            // stopServiceDiscovery throws if the listener is not registered. The error is logged
            // so the reset below still runs.
            try {
                nsdManager.stopServiceDiscovery(listener)
            } catch (e: Exception) {
                Logger2.verbose(logger, ErrorLog(e, 16))
            }
        }
        discoveryListener = null
        discoveredServices.clear()
        // onStopped is told with an empty list once the map has been cleared.
        onStopped.invoke(emptyList())
    }
}
