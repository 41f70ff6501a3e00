package app.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.config3.ToastState
import app.remote.RemoteEventHandler
import kotlinx.coroutines.flow.Flow

/** Hands each of the remote's messages to [handler] while the screen is shown. */
@Composable
fun RemoteEvents(events: Flow<ToastState>, handler: RemoteEventHandler) {
    LaunchedEffect(events) { events.collect { handler.handle(it) } }
}
