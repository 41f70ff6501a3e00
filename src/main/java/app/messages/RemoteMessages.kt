package app.messages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.config3.ToastState
import kotlinx.coroutines.flow.StateFlow

/** The remote's message, while it has one. */
@Composable
fun RemoteMessages(messages: StateFlow<ToastState?>) {
    messages.collectAsState().value?.let { Text(it.message) }
}
