package speech

import java.nio.ByteBuffer
import java.time.Instant

/**
 * A binary frame of Azure's speech WebSocket protocol: a 2-byte big-endian header length, the audio
 * headers of [requestId] (and [contentType] when given), then [body] (none for the end of the audio).
 */
fun buildPayload(requestId: String, contentType: String?, body: ByteArray?): ByteArray {
    val headers = buildString {
        append("Path: audio\r\nX-RequestId: $requestId\r\nX-Timestamp: ${Instant.now()}\r\n")
        if (contentType != null) append("Content-Type: $contentType\r\n")
    }.toByteArray()
    val data = body ?: ByteArray(0)
    return ByteBuffer.allocate(2 + headers.size + data.size).putShort(headers.size.toShort()).put(headers).put(data).array()
}
