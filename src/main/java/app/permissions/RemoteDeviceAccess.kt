package app.permissions

import app.defaults.Defaults

/** Whether the user has let the app use the microphone for the remote's voice button. */
enum class PermissionStatus { NotDetermined, Granted, Denied }

/** The device's side of the remote: the state of the permission that its voice button needs. */
interface RemoteDeviceAccess {
    fun resolveState(defaults: Defaults): PermissionStatus
}
