package messaging

import java.util.Base64

/** A session message as it goes out: [payload] is the text sent on the control socket. */
class Envelope(val payload: String)

/**
 * The session's message key from the ConnectedAck's data (Base64 of its UTF-8 text); empty when the data is not
 * Base64.
 */
fun decodeKey(data: String): String =
    runCatching { String(Base64.getDecoder().decode(data), Charsets.UTF_8) }.getOrDefault("")

/**
 * Encodes the message [text] with the session's [key]: its UTF-8 bytes XORed with the key's bytes in turn, in
 * Base64. Before the TV has handed over a key, the text goes as it is.
 */
fun encodeMessage(text: String, key: String): Envelope {
    if (key.isEmpty()) return Envelope(text)
    val keyBytes = key.toByteArray(Charsets.UTF_8)
    val bytes = text.toByteArray(Charsets.UTF_8)
    for (i in bytes.indices) bytes[i] = (bytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
    return Envelope(Base64.getEncoder().encodeToString(bytes))
}
