/*
 * Wraps a Ktor HttpClient so callers pass a request lambda and get the response body decoded as
 * the given TypeInfo. Any failing Exception is rethrown as an app error type. Closing this client
 * closes the underlying HttpClient.
 */
package restful.client

import app.error.ResponseException2
import io.ktor.client.call.body
import app.error.UnknownException
import app.http.ExceptionProcessor
import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class RestfulClient(private val httpClient: HttpClient) : AutoCloseable {

    override fun close() = httpClient.close()

    @PublishedApi
    internal suspend fun mapError(exception: ClientRequestException): Throwable = ExceptionProcessor.process(exception)

    /**
     * PublishedApi lets public inline functions call this internal function.
     */
    @PublishedApi
    internal suspend fun <T> execute(
        typeInfo: TypeInfo,
        request: suspend HttpClient.() -> HttpResponse,
    ): T =
        try {
            httpClient.request().body(typeInfo)
        } catch (e: Exception) {
            // Cancellation is rethrown unchanged so coroutine cancellation still propagates. 4xx
            // responses go through ExceptionProcessor, while 5xx responses become
            // ResponseException2. Timeouts and other I/O failures become UnknownException.
            // Anything else, such as a failure to decode the body, falls to ResponseException2.
            throw when (e) {
                is CancellationException -> e
                is ClientRequestException -> mapError(e)
                is ServerResponseException -> ResponseException2(e)
                // And now, timeout exceptions
                is HttpRequestTimeoutException -> UnknownException(e)
                is SocketTimeoutException -> UnknownException(e)
                is ConnectTimeoutException -> UnknownException(e)
                is IOException -> UnknownException(e)
                else -> ResponseException2(e)
            }
        }
}
