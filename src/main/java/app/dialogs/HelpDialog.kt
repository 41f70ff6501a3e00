package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.device2.RemoteViewModel
import app.help.HelpDialogs
import app.help.HelpUiState
import common.models.LocalStrings

/** The remote's help: its modes, with the help center's button and a close button. */
@Composable
fun HelpDialog(state: HelpUiState, viewModel: RemoteViewModel, modifier: Modifier?) {
    val controller = HelpDialogs.controller
    AlertDialog(
        onDismissRequest = controller.dismissAction,
        confirmButton = { TextButton(controller.helpAction) { Text(LocalStrings.translate("help_center")) } },
        dismissButton = { TextButton(controller.dismissAction) { Text(LocalStrings.translate("close")) } },
        title = { Text(LocalStrings.translate(state.title)) },
        text = { Column { state.lines.forEach { Text(it) } } },
        modifier = modifier ?: Modifier,
    )
}
