/*
 * Maps between the app's request and response types and Ktor's. buildRequest copies the URL,
 * method and headers into a fresh builder, and toResponse converts status, timestamps, headers and
 * body back, keeping the Ktor response as raw.
 */
package app.network5

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import app.net.status.NetworkResponse
import app.net.status.RequestData
import net.ResponseHeaders

internal suspend fun RequestData.buildRequest(): HttpRequestBuilder {
    val requestBuilder = HttpRequestBuilder()

    requestBuilder.apply {
        url.takeFrom(this@buildRequest.url)
        // HttpMethod.parse returns the standard method for known names and otherwise creates a
        // custom one.
        method = HttpMethod.parse(this@buildRequest.method)
        headers.apply {

            // appendAll keeps every value under a key, so repeated headers are all sent.
            this@buildRequest.headers.data.forEach { (key, values) ->
                appendAll(key, values)
            }
        }
    }

    return requestBuilder
}

internal suspend fun HttpResponse.toResponse(): NetworkResponse {
    // Header names are lowercased; if two names differ only by case, associate keeps the values of
    // the later one.
    return NetworkResponse(
        statusCode = status.value,
        requestTime = requestTime.timestamp,
        responseTime = responseTime.timestamp,
        headers = ResponseHeaders(headers.entries().associate { it.key.lowercase() to it.value.toList() }.toMap()),
        body = KtorNetworkResponseBody(bodyAsChannel()),
        raw = this
    )
}
