/*
 * Turns a failure into a readable message by walking its cause chain to the first
 * ClientRequestException, reading that response body as text and decoding it as ErrorResponse.
 * With no such exception in the chain the result is null. A body that cannot be read or decoded
 * yields a fallback text with the exception message instead of throwing.
 */
package app.coroutine3

import ai.config.ErrorResponse
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json

object ErrorBodyParser {
    /**
     * Unknown keys are ignored and lenient parsing is on, so extra fields in the error body do not
     * make decoding fail.
     */
    val json = Json { ignoreUnknownKeys = true; isLenient = true }

    // Follows the cause chain to the first ClientRequestException and reads the message from its JSON body
    suspend fun parseErrorBody(e: Throwable?): String? {
        var cur: Throwable? = e
        var raw: String? = null

        while (cur != null) {
            if (cur is ClientRequestException) {
                try {
                    raw = cur.response.bodyAsText()
                    break
                } catch (ex: CancellationException) {
                    // Cancellation is rethrown so the calling coroutine still stops instead of
                    // receiving a fallback string.
                    throw ex
                } catch (ex: Exception) {
                    return "Failed to parse error body: ${ex.message}"
                }
            }
            cur = cur.cause
        }

        if (raw == null) return null

        return try {
            val parsed = json.decodeFromString(ErrorResponse.serializer(), raw)
            parsed.message
        } catch (ex: Exception) {
            "Failed to parse error body: ${ex.message}"
        }
    }
}
