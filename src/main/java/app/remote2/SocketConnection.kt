package app.remote2

import app.devicecontrol.DiscoveredDevice
import app.log.Logger2
import app.log.createLogger
import app.log.verbose
import com.google.android.gms.internal.measurement.l4_2
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.Job as BootstrapJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The websocket path is "rida/ws", combined with this host and port.
 */
class SocketConnection(val host: String, val port: Int, config: (Any?) -> Any?) {
    var session: DefaultClientWebSocketSession? = null
    var outbox: CoroutineScopeHandle? = null
    var job: BootstrapJob? = null
    var connected = false

    val path = "rida/ws"
    val config: Function1<Any?, Any?> = config
    val logger: Logger2 = createLogger("Viyosocket")

    init {
        Json { isLenient = true; ignoreUnknownKeys = false; useArrayPolymorphism = true }
    }

    /**
     * Clearing the reference after cancelling makes a second call a no-op.
     */
    fun cancelJob() {
        job?.cancel(null)
        job = null
    }

    /**
     * Opens the session with [target] and reports to config what comes of it until it ends: each Event that the TV
     * sends, then the session's failure (as mapError classifies it) or its close (null). The heartbeat pings while
     * the session is open.
     */
    suspend fun connectSession(target: DiscoveredDevice, device: DiscoveredDevice?) {
        logger.verbose { "Socket: connecting to ${target.host}:$port" }
        cancelJob()
        try {
            callbackFlow { connectJob(this, this@SocketConnection) }.collect { event ->
                if (job == null && connected) job = outbox?.launch { heartbeatJob(this, this@SocketConnection) }
                config(event)
            }
            config(null)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            config(mapError(e))
        }
    }

    /** Sends [payload] as a text frame of the open session. */
    suspend fun send(payload: String) {
        checkNotNull(session) { "Socket is not connected" }.send(Frame.Text(payload))
    }

    /** Ends the session: the heartbeat, the socket and its outbox. */
    fun dispose() {
        logger.verbose { "Socket: disconnect" }
        cancelJob()
        connected = false
        session?.cancel()
        session = null
        outbox?.cancel()
        outbox = null
    }

    // Classifies a connection failure by the words in its message.
    private fun mapError(e: Exception): l4_2 {
        // A null message becomes empty, matches no phrase, and ends as OtherError with the
        // fallback text.
        val msg = e.message?.lowercase() ?: ""
        // The first matching phrase wins, so a message containing several phrases takes the
        // category listed earliest.
        return when {
            "no route to host" in msg -> NoRouteToHost
            "network is unreachable" in msg -> NoRouteToHost
            "no route" in msg -> NoRouteToHost

            "connection refused" in msg -> ConnectionRefused
            "connection reset" in msg -> ConnectionRefused
            "refused" in msg -> ConnectionRefused

            "timeout" in msg -> Timeout
            "timed out" in msg -> Timeout

            "unknown host" in msg -> UnknownHost
            "host not found" in msg -> UnknownHost
            "name resolution" in msg -> UnknownHost

            "connection timeout" in msg -> ConnectionTimeout
            else -> OtherError(e.message ?: "Unknown network error", e)
        }
    }
}
