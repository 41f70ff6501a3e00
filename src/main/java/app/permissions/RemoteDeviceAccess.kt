package app.permissions

import provider.ValueProvider

/** Whether the user has let the app use the microphone for the remote's voice button. */
enum class PermissionStatus { NotDetermined, Granted, Denied }

/**
 * The device's side of the remote: the state of a permission that its voice button needs ([fetch] reads it), and
 * [refresh], which has it provided or throws why not.
 */
interface RemoteDeviceAccess {
    fun resolveState(defaults: ValueProvider): PermissionStatus

    suspend fun fetch(kind: ValueProvider) = resolveState(kind)

    suspend fun refresh(kind: ValueProvider)
}
