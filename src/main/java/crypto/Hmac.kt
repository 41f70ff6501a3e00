package crypto

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Hmac {
    /** HMAC-SHA256 of [message] under [key]. */
    fun sha256(message: String, key: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(message.toByteArray())
}
