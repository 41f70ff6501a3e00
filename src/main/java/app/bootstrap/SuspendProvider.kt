package app.bootstrap

import app.state.PendingMessage
import app.state.ViewState
import app.state.ViewStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Kind 25 of R8's merged coroutine bodies (the other kinds are not the app's view state): waits the [request]'s delay,
 * then puts it in the [holder]'s state. ClickActionHandler launches it in place of the send it cancels.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun SuspendProvider(holder: ViewStateHolder, request: PendingMessage, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    delay(request.delay)
    holder.state.value = ViewState(request)
}
