/*
 * Opens a WebSocket to the connection's host, port and path, then decodes each incoming text frame
 * as an Event and sends it into the producer scope. The socket runs in a new coroutine held as
 * connection.outbox. Meanwhile this function suspends in awaitClose until the channel closes, then
 * disposes the connection and closes the HTTP client.
 */
package app.remote2

import app.log.verbose
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.ws
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun connectJob(
    scope: ProducerScope<Any?>,
    connection: SocketConnection
) {
    connection.outbox = CoroutineScope(li.d_2.o + ei.f0_2.e())
    // Reset before the socket opens, and set to true only once the session block runs.
    connection.connected = false

    val client = HttpClient(CIO) {
        install(WebSockets)
    }

    val url = "ws://${connection.host}:${connection.port}/${connection.path}"
    connection.logger.verbose { url }

    connection.outbox?.launch {
        try {
            client.ws(url) {
                // Stored so heartbeatJob can read this session and send pings on it.
                connection.session = this
                connection.connected = true
                // Incoming text frames are logged and go on as Events. Other frame types are ignored.
                for (frame in incoming) {
                    if (frame is Frame.Text) {
                        val text = frame.readText()
                        connection.logger.verbose { text }
                        scope.send(MessageModule.json.decodeFromString(Event.serializer(), text))
                    }
                }
            }
            // The TV closed the session.
            scope.close()
        } catch (e: Exception) {
            // A connection or decoding failure closes the channel with the exception, which also
            // releases awaitClose below.
            scope.close(e)
        }
    }
    scope.awaitClose {
        connection.dispose()
        client.close()
    }
}
