package app.overlays

import androidx.compose.runtime.Composable
import app.device2.RemoteViewModel
import app.ui.height.InstallStatusCard
import app.ui.height.TextInputField

/** The remote's dialogs: the install status of an app that it launched, and the text that the TV asks for. */
@Composable
fun RemoteDialogs(viewModel: RemoteViewModel) {
    InstallStatusCard(viewModel)
    TextInputField(viewModel)
}
