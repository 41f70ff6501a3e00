/*
 * Runs an HTTP request, built from a caller's configuration block, on the wrapped Ktor client. On
 * a 200 response it decodes the body into the type described by the given TypeInfo. Every other
 * outcome becomes one of the app's own exception types, except cancellation, which passes through
 * unchanged.
 */
package app.http

import app.error.ResponseException2
import app.error.UnknownException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.TypeInfo
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class ApiClient(
    val httpClient: HttpClient
) {
    suspend fun <T> request(
        typeInfo: TypeInfo,
        configBlock: HttpRequestBuilder.() -> Unit
    ): T {
        // Any failure from building, executing or decoding, including the non-200 throw below,
        // lands in the single catch.
        return try {
            val stmt = HttpStatement(HttpRequestBuilder().apply(configBlock), httpClient)
            val response = stmt.execute()

            // Only exactly 200 counts as success, so a 201 or 204 is treated as an error too.
            if (response.status == HttpStatusCode.OK) {
                return response.body(typeInfo)
            } else {
                // This throw is caught below and mapped by its type.
                throw ClientRequestException(response, "")
            }
        } catch (ex: Throwable) {
            throw when (ex) {
                is CancellationException -> ex

                is ClientRequestException -> ExceptionProcessor.process(ex)
                is ServerResponseException -> ResponseException2(ex)
                is HttpRequestTimeoutException,
                is SocketTimeoutException,
                is ConnectTimeoutException -> UnknownException(ex)

                is IOException -> UnknownException(ex)
                else -> ResponseException2(ex)
            }
        }
    }
}
