/*
 * Runs the receive side of a websocket connection. It stores the session on the shared
 * SocketConnection, launches a heartbeat job if the connection has a scope, and then reads
 * incoming frames. Text frames are forwarded to the producer as Message events and close frames as
 * ClientEvent events. Errors that only show the socket is already gone end the loop quietly, while
 * other per-frame errors are logged and reading goes on. However the loop ends, the finally block
 * cleans up the connection and then either sends a closing event or calls onClosed.
 */
package app.picker

import com.calrelix.sdk.asr.client.FrameLogMessage
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readReason
import io.ktor.websocket.readText
import java.util.concurrent.CancellationException
import app.net.ErrorMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.chat2.LogMessage
import app.remote2.ClientEvent
import app.remote2.HeartbeatCoroutine
import app.remote2.Message
import app.remote2.MessageProvider
import app.remote2.SocketConnection
import app.remote2.SocketEvent

internal class WebSocketReceiveCoroutine(val connection: SocketConnection, val producer: ProducerScope<SocketEvent>) {

    suspend operator fun invoke(session: DefaultClientWebSocketSession) {
        // The session and the connected flag are set before the loop starts, because the check at
        // the top of each iteration reads both from the connection.
        connection.session = session
        connection.isConnected = true
        connection.scope?.let {
            connection.heartbeatJob = it.launch(block = HeartbeatCoroutine(connection, null))
        }
        try {
            for (frame in session.incoming) {
                if (!session.isActive) {
                    connection.logger.debug(LogMessage(28))
                    break
                }
                // Reading stops when the shared connection reports it is disconnected or its
                // current session is no longer active, even if the session passed in here is still
                // active.
                if (!connection.isConnected || connection.session?.isActive != true) {
                    connection.logger.debug(MessageProvider(5))
                    break
                }

                try {
                    connection.logger.debug(FrameLogMessage(1, frame))
                    when (frame) {
                        is Frame.Text -> {
                            try {
                                // trySend does not suspend, and its result is ignored, so a frame
                                // that the channel does not accept is dropped.
                                producer.trySend(Message(frame.readText()))
                            } catch (e: Throwable) {
                                // Only a cancellation or a lost-socket message is swallowed here,
                                // and it ends the loop. Any other error goes to the per-frame
                                // catch below, which logs it and keeps reading.
                                if (e !is CancellationException &&
                                    e.message?.contains("Socket is not connected") != true &&
                                    e.message?.contains("ENOTCONN") != true
                                ) {
                                    throw e
                                }
                                connection.logger.debug(MessageProvider(6))
                                break
                            }
                        }
                        is Frame.Close -> {
                            try {
                                // readReason can yield null, in which case the ClientEvent carries
                                // a null message.
                                producer.trySend(ClientEvent(frame.readReason()?.message))
                            } catch (e: Throwable) {
                                if (e is CancellationException) {
                                    connection.logger.debug(MessageProvider(7))
                                }
                            }
                            // The loop ends after a close frame, whether or not the event was
                            // sent.
                            break
                        }
                        is Frame.Ping -> {
                            connection.logger.debug(LogMessage(29))
                        }
                        is Frame.Pong -> {
                            connection.logger.debug(MessageProvider(0))
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        connection.logger.debug(MessageProvider(1))
                        break
                    }
                    // A socket that is already gone ends the loop without an error report
                    if (e.message?.contains("Socket is not connected") == true ||
                        e.message?.contains("ENOTCONN") == true ||
                        e::class.simpleName?.contains("ClosedByteChannel") == true
                    ) {
                        connection.logger.debug(ErrorMessage(e, 1))
                        break
                    }
                    // Any other error is logged, and the loop continues with the next frame.
                    connection.logger.error(e, ErrorMessage(e, 2))
                }
            }
        } catch (e: Throwable) {
            // This catch handles errors thrown while iterating session.incoming, outside any
            // single frame.
            if (e is CancellationException) {
                connection.logger.debug(MessageProvider(4))
            } else if (e.message?.contains("Socket is not connected") == true ||
                e.message?.contains("ENOTCONN") == true ||
                e::class.simpleName?.contains("ClosedByteChannel") == true
            ) {
                connection.logger.debug(ErrorMessage(e, 3))
            } else {
                connection.logger.error(e, ErrorMessage(e, 4))
            }
        } finally {
            connection.logger.debug(MessageProvider(2))
            connection.cleanup()
            // Cleanup has already run by this point. An active session gets a normal-close event
            // sent to the producer, while an inactive one is reported through onClosed.
            if (session.isActive) {
                producer.trySend(ClientEvent("normal closed"))
            } else {
                connection.logger.debug(MessageProvider(3))
                connection.onClosed("socket closed")
            }
        }
    }
}
