package app.overlays

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.device2.RemoteViewModel
import app.speech.AsrSetup
import app.ui.height.InstallStatusCard
import app.ui.height.TextInputField
import panels.AsrPanelHolder

/**
 * The remote's dialogs: the install status of an app that it launched, the text that the TV asks for, and the voice
 * dialog while the voice view is shown.
 */
@Composable
fun RemoteDialogs(viewModel: RemoteViewModel) {
    InstallStatusCard(viewModel)
    TextInputField(viewModel)
    val panel = AsrPanelHolder.panel
    if (viewModel.voiceViewVisible.collectAsState().value && panel != null) {
        AsrSetup.AsrScreen(panel.state.collectAsState().value, viewModel, Modifier, currentComposer, 0)
    }
}
