/*
 * Passes each resolved service to the manager's onResolved. A failed resolve is logged, and it is
 * also forwarded only when the error is FAILURE_ALREADY_ACTIVE.
 */
package app.devicecontrol

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.actions.ActionThunk
import app.log.Logger2

internal class ServiceResolveListener(private val manager: ServiceDiscoveryManager) :
    NsdManager.ResolveListener {
    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        Logger2.verbose(manager.logger, ActionThunk(serviceInfo, errorCode, 1))
        if (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE) {
            // a resolve already active for this service is still reported as resolved
            manager.onResolved(serviceInfo)
        }
    }

    /**
     * onResolved drops services it cannot map to a device, so no check is needed here.
     */
    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
        manager.onResolved(serviceInfo)
    }
}
