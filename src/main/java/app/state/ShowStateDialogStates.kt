package app.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dialog.ShowStateDialogState

@Composable
fun rememberShowStateDialogState() = remember { ShowStateDialogState() }
