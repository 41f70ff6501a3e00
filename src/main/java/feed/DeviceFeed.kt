package feed

import android.content.pm.PackageManager
import app.config2.AppConfigurator
import app.defaults.Defaults
import app.permissions.PermissionStatus
import app.permissions.RemoteDeviceAccess

/** The device's state for the remote, as the system reports it. */
object DeviceFeed : RemoteDeviceAccess {
    override fun resolveState(defaults: Defaults) =
        if (AppConfigurator.application!!.checkSelfPermission(defaults.permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.NotDetermined
        }
}
