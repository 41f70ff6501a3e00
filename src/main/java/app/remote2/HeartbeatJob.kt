/*
 * Keeps a WebSocket session alive by sending an empty ping frame every 30 seconds. It starts only
 * if the scope is active and the connection is connected with a session, and it waits before the
 * first ping. The loop ends when the session is gone or inactive, the scope stops, or a send
 * fails. A failed send marks the connection disconnected and cancels the session. Failures that
 * look like a lost connection also pass a text to connection.config, and the rest are logged as
 * errors.
 */
package app.remote2

import app.log.error
import app.log.verbose
import io.ktor.websocket.Frame
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Pings the server every 30 seconds while the session is alive
internal suspend fun heartbeatJob(
    scope: CoroutineScope,
    connection: SocketConnection
) {
    try {
        var cause: Throwable? = null
        if (scope.isActive && connection.connected && connection.session != null) {
            delay(30000L)
            while (true) {
                val session = connection.session
                // Rechecked every round, because the session can end or connected can change
                // during the delay.
                if (session == null || !session.isActive || !connection.connected) {
                    connection.logger.verbose { "heartbeat stopped: session inactive" }
                    break
                }
                try {
                    connection.logger.verbose { "sending heartbeat ping" }
                    session.send(Frame.Ping(ByteArray(0)))
                } catch (caught: Throwable) {
                    cause = caught
                    break
                }
                if (!scope.isActive || !connection.connected || connection.session == null) {
                    break
                }
                delay(30000L)
            }
        }
        if (cause != null) {
            // On the JVM, coroutine cancellation throws this exception type, so a cancelled send
            // is only logged.
            if (cause is CancellationException) {
                connection.logger.verbose { "heartbeat cancelled" }
            } else {
                val text = cause.message
                val listOf = listOf("Socket is not connected", "ENOTCONN", "ETIMEDOUT", "Broken pipe")
                // A failure counts as a lost connection by message substring or by a class name
                // containing ClosedByteChannel; e.g. a message containing Broken pipe matches.
                val connectionLost = listOf.any { text?.contains(it) == true } || cause::class.simpleName?.contains("ClosedByteChannel") == true
                if (connectionLost) {
                    connection.logger.verbose { "heartbeat connection lost: $text" }
                    connection.connected = false
                    connection.session?.cancel()
                    connection.config.invoke("heartbeat failed: ${cause.message}")
                } else {
                    connection.logger.error(cause, 3) { "heartbeat error: $text" }
                    connection.connected = false
                    connection.session?.cancel()
                }
            }
        }
    } catch (throwable: Exception) {
        // Cancellation during delay lands here rather than in the inner catch, which only wraps
        // the send.
        if (throwable is CancellationException) {
            connection.logger.verbose { "heartbeat job cancelled" }
        } else {
            connection.logger.error(throwable, 3) { "heartbeat job error: ${throwable.message}" }
        }
    }
    connection.logger.verbose { "heartbeat job finished" }
}
