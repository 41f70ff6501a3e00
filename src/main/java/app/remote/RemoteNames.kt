package app.remote

import androidx.compose.material3.SnackbarHostState
import app.config3.ToastState
import app.device2.DpadHeights
import app.device2.RemoteViewModel

/** The remote's view model and sizes, under the names that the remote screen gives them. */
typealias RemoteControlViewModel = RemoteViewModel

typealias RemoteSizes = DpadHeights

/** Shows each of the remote's messages (a key pressed with no TV connected, ...) in the screen's snackbar. */
class RemoteEventHandler(private val viewModel: RemoteViewModel, private val snackbarHostState: SnackbarHostState) {
    suspend fun handle(message: ToastState) {
        snackbarHostState.showSnackbar(message.message)
    }
}
