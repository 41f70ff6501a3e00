package textinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Whether the dialog of a text that the TV asks for is shown. */
class TextInputRequest {
    private val visible = mutableStateOf(false)

    fun show() {
        visible.value = true
    }

    fun dismiss() {
        visible.value = false
    }

    fun isVisible() = visible.value
}

@Composable
fun rememberTextInputRequest() = remember { TextInputRequest() }
