package app.messages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.device.ErrorMessage
import kotlinx.coroutines.flow.StateFlow

/** The remote's error, while it has one. */
@Composable
fun RemoteMessages(messages: StateFlow<ErrorMessage?>) {
    messages.collectAsState().value?.let { Text(it.invoke().toString()) }
}
