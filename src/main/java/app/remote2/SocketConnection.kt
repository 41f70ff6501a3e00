package app.remote2

import app.bootstrap.BootstrapJob
import app.log.Logger2
import app.log.createLogger
import app.routing.ConfigDispatcher
import app.scope.CoroutineScopeHandle
import com.google.android.gms.internal.measurement.h5_2
import com.google.android.gms.internal.measurement.l4_2
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.server.http.content.e

/**
 * The websocket path is "rida/ws", combined with this host and port.
 */
class SocketConnection(val host: String, val port: Int, config: e) {
    var session: DefaultClientWebSocketSession? = null
    var outbox: CoroutineScopeHandle? = null
    var job: BootstrapJob? = null
    var connected = false

    val path = "rida/ws"
    val config: Function1<Any?, Any?> = config
    val logger: Logger2 = createLogger("Viyosocket")

    init {
        h5_2.c(ConfigDispatcher(29))
    }

    /**
     * Clearing the reference after cancelling makes a second call a no-op.
     */
    fun cancelJob() {
        job?.cancel(null)
        job = null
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
