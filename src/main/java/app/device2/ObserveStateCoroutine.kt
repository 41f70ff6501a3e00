/*
 * Replaces permissionState with the state remoteDevice resolves from emptyValue.
 */
package app.device2

import kotlinx.coroutines.flow.update

internal suspend fun RemoteViewModel.observeState() {
    permissionState.update {
        remoteDevice.resolveState(emptyValue)
    }
}
