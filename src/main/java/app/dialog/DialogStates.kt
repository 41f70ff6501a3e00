package app.dialog

import androidx.compose.runtime.Composable
import app.state.rememberShowStateDialogState

/** A dialog's shown state, remembered, as the settings screen names it. */
@Composable
fun rememberDialogState() = rememberShowStateDialogState()
