package app.help

import kotlinx.coroutines.flow.MutableStateFlow

/** What the remote's help dialog shows: the modes of its mode menu. */
data class HelpUiState(val title: String, val lines: List<String>)

/** The remote's help dialog: its content and what its buttons do. */
class HelpController(state: HelpUiState) {
    val uiState = MutableStateFlow(state)
    var dismissAction: () -> Unit = {}
    var helpAction: () -> Unit = {}

    fun setOnDismiss(action: () -> Unit) {
        dismissAction = action
    }

    fun setOnClickHelp(action: () -> Unit) {
        helpAction = action
    }
}

object HelpDialogs {
    val controller by lazy {
        HelpController(HelpUiState("remote", app.device2.ModeMenu.modes.map { "${it.shortLabel}: ${it.description}" }))
    }
}
