/*
 * Suspend helpers that stop playback on a UPnP device, drain flows until cancelled, and show a
 * localized permission-denied snackbar.
 */
package vm

import androidx.compose.material3.SnackbarHostState
import upnp.AvTransportControl
import app.config3.BaseViewModel
import i18n.localizedString
import app.upnp.UPnPDevice

internal suspend fun stopMedia(device: UPnPDevice) {
    // Sends Stop to AVTransport instance 0, and the result is only printed.
    val result = AvTransportControl.sendAction(device, "Stop", mapOf("InstanceID" to "0"))
    println("stopMedia: $result")
}

internal suspend fun collectInteractions(state: w0.f4_2) {
    var lastValue: Any? = null
    // Suspends until the flow ends or is cancelled.
    state.B.a().collect { value ->
        lastValue = value
    }
}

// The action flow never completes, so this only ends by cancellation.
internal suspend fun collectActions(viewModel: BaseViewModel): Nothing {
    viewModel.actionChannel.collect { action ->
        viewModel.onAction(action)
    }
}

internal suspend fun showPermissionDenied(snackbarHostState: SnackbarHostState) {
    // Suspends while the snackbar is shown.
    snackbarHostState.showSnackbar(localizedString("permission_is_denied"))
}
