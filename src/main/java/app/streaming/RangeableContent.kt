package app.streaming

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writer

/**
 * Responds with what [body] writes, of the given type and length, as content that is read: the PartialContent plugin
 * answers a range request only from such content, taking the range out of it.
 */
suspend fun ApplicationCall.respondRangeable(contentType: ContentType, contentLength: Long, body: suspend ByteWriteChannel.() -> Unit) =
    respond(object : OutgoingContent.ReadChannelContent() {
        override val contentType = contentType
        override val contentLength = contentLength
        override fun readFrom(): ByteReadChannel = application.writer { channel.body() }.channel
    })
