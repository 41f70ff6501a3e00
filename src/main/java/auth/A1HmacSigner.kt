package auth

import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.content.OutgoingContent
import io.ktor.http.encodedPath
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The signature of a request to the backend under [A1HmacAuth]: the lowercase hex HMAC-SHA256, keyed by the access
 * secret, of "METHOD\npath\ntimestamp\n" and the lowercase hex SHA-256 of the body.
 */
fun A1HmacAuth.signature(method: String, path: String, timestamp: String, body: ByteArray): String {
    fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(accessSecret.toByteArray(), "HmacSHA256")) }
    val digest = hex(MessageDigest.getInstance("SHA-256").digest(body))
    return hex(mac.doFinal("$method\n$path\n$timestamp\n$digest".toByteArray()))
}

class A1HmacSignerConfig {
    var auth: A1HmacAuth? = null
}

/**
 * Signs each request: X-A1-Key (access key), X-A1-Device (device id), X-A1-Timestamp (ms) and X-A1-Signature.
 */
val A1HmacSigner = createClientPlugin("A1HmacSigner", ::A1HmacSignerConfig) {
    val auth = pluginConfig.auth!!
    on(Send) { request ->
        val body = when (val content = request.body) {
            is OutgoingContent.ByteArrayContent -> content.bytes()
            else -> ByteArray(0)
        }
        val timestamp = System.currentTimeMillis().toString()
        request.headers.append("X-A1-Key", auth.accessKey)
        request.headers.append("X-A1-Device", auth.deviceId)
        request.headers.append("X-A1-Timestamp", timestamp)
        request.headers.append("X-A1-Signature", auth.signature(request.method.value, request.url.encodedPath, timestamp, body))
        proceed(request)
    }
}
