package feed

import android.content.pm.PackageManager
import app.config2.AppConfigurator
import app.device2.ProvideAbort
import app.permissions.PermissionStatus
import app.permissions.RemoteDeviceAccess
import provider.ValueProvider

/** The device's state for the remote, as the system reports it; a permission that it hasn't given is refused. */
object DeviceFeed : RemoteDeviceAccess {
    override fun resolveState(defaults: ValueProvider) =
        if (AppConfigurator.application!!.checkSelfPermission(defaults.permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.NotDetermined
        }

    override suspend fun refresh(kind: ValueProvider) {
        if (resolveState(kind) != PermissionStatus.Granted) throw ProvideAbort(kind)
    }
}
