package dialog

import androidx.compose.runtime.mutableStateOf

/** A dialog that shows an operation's result: whether it is shown. */
class ResultDialogState {
    val visible = mutableStateOf(false)

    fun setVisible(shown: Boolean) {
        visible.value = shown
    }
}
