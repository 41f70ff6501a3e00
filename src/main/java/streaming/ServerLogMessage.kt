package streaming

import app.streaming.MediaServer

/** The media server's log messages, selected by [kind]. */
class ServerLogMessage(private val server: MediaServer, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Media server on the custom host ${server.host}:${server.port}"
        1 -> "Media server on ${server.host}:${server.port}"
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
