package app.picker

import com.calrelix.sdk.asr.client.SpeechRecognitionSession
import com.calrelix.sdk.asr.client.startSession
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.header
import kotlinx.coroutines.CoroutineScope

/** The speech session's socket: opened with its key and connection id, then run as [startSession] runs it. */
internal fun WebSocketReceiveCoroutine(
    session: SpeechRecognitionSession, endpoint: String, requestId: String, connectionId: String,
): suspend CoroutineScope.() -> Unit = {
    session.httpClient.webSocket(endpoint, {
        header("Ocp-Apim-Subscription-Key", session.speechKey)
        header("X-ConnectionId", connectionId)
    }) { startSession(session, requestId) }
}
