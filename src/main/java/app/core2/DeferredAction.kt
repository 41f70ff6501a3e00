/*
 * Packs five deferred zero-argument jobs into one Function0, where kind picks the job run on
 * invoke and target and value supply its inputs. Kind 0 builds a shader from a brush. Kind 1 runs
 * one websocket ping round and then returns value. The remaining kinds only format log text from
 * value and target.
 */
package app.core2

import bytes.PayloadBytes
import graphics.ShaderBrush
import app.voice.CloudAsrEngine
import websocket.FrameWriter
import websocket.WebSocketConnection
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Ref

class DeferredAction(
    val target: Any?,
    val value: Long,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Builds the kind-3 silence message for a cloud speech engine, with value as the elapsed
     * milliseconds without speech.
     */
    constructor(value: Long, engine: CloudAsrEngine) : this(engine, value, 3)

    override fun invoke() = when (kind) {
        0 -> (target as ShaderBrush).createShader(value)
        1 -> {
            val connection = target as WebSocketConnection
            var writer: FrameWriter? = null
            var failedPing = -1
            // The ping counters are read and updated under the connection's lock, while the write
            // or the failure happens after the block, so the monitor is not held during I/O.
            // Example: awaitingPong true and sentPingCount 5 give failedPing 5, and the message
            // then reports 4 successful ping/pongs.
            synchronized(connection) {
                if (!connection.failed) {
                    writer = connection.writer
                    if (writer != null) {
                        // -1 means the previous ping was answered
                        failedPing = if (connection.awaitingPong) connection.sentPingCount else -1
                        connection.sentPingCount++
                        connection.awaitingPong = true
                    }
                }
            }
            val pingWriter = writer
            if (pingWriter != null) {
                if (failedPing != -1) {
                    connection.fail(
                        SocketTimeoutException("sent ping but didn't receive pong within ${connection.pingIntervalMillis}ms (after ${failedPing - 1} successful ping/pongs)"),
                    )
                } else {
                    try {
                        pingWriter.writeControlFrame(9, PayloadBytes.EMPTY)
                    } catch (e: IOException) {
                        connection.fail(e)
                    }
                }
            }
            value
        }
        // Integer division truncates: element 5,242,880 and value 3,000,000 give "5 MB / 2 MB".
        2 -> (target as Ref.LongRef).run {
            "Server: Streamed ${element / 1_048_576L} MB / ${value / 1_048_576L} MB."
        }
        3 -> "recordingEnded: no speech after $value ms (3× silenceInterval=${(target as CloudAsrEngine).settings.silenceIntervalMs} ms), stopping mic loop"
        else -> "Calling API client for file: ${(target as File).name} (timeout=${value}ms)"
    }
}
