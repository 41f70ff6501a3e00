/*
 * Wraps a response byte channel so that closing it cancels the channel and drops unread data.
 */
package app.network5

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel

@JvmInline
internal value class KtorNetworkResponseBody(private val channel: ByteReadChannel) : AutoCloseable {

    override fun close() {
        channel.cancel()
    }
}
