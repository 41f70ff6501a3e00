/*
 * Configures a Ktor client. It turns off automatic failure on non-2xx statuses and sets the
 * request, connect and socket timeouts. It logs each response status and turns 400 responses into
 * a thrown RequestWarning that carries the response body. It logs all traffic with the
 * Authorization header masked, and it decodes JSON leniently.
 */
package app.config3

import app.network.ApiService
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

fun HttpClientConfig<*>.configureHttpClient(apiService: ApiService) {
    // With success checking off, only the validator below raises errors, so statuses other than
    // 400 reach the caller as ordinary responses.
    expectSuccess = false
    install(HttpTimeout) {
        requestTimeoutMillis = CommonConstants.REQUEST_TIMEOUT
        connectTimeoutMillis = CommonConstants.CONNECT_TIMEOUT
        socketTimeoutMillis = CommonConstants.SOCKET_TIMEOUT
    }
    install(ResponseObserver) {
        onResponse { response ->
            "".log("connectivity checker: ${response.status.value}")
        }
    }
    HttpResponseValidator {
        validateResponse { response: HttpResponse ->
            val statusCode = response.status.value
            when (statusCode) {
                // The body is read here so the thrown warning carries the server's error text;
                // every other status passes through unchanged.
                CommonConstants.ERROR_400 -> throw RequestWarning(
                    response,
                    response.bodyAsText()
                )
            }
        }
    }
    install(Logging) {
        logger = Logger.DEFAULT
        level = LogLevel.ALL
        // Returning true for Authorization makes the logger mask that header's value, even at
        // LogLevel.ALL.
        sanitizeHeader { header: String ->
            header == HttpHeaders.Authorization
        }
    }
    install(ContentNegotiation) {
        json(Json {
            // Lenient parsing and ignoring unknown keys let responses with extra fields decode;
            // with encodeDefaults false, default-valued properties are left out of request bodies.
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = false
        })
    }
}
