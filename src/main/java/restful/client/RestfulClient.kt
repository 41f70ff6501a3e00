package restful.client

import app.error.ClientError
import app.error.ClientException
import app.error.ResponseException2
import app.error.ServerException
import app.error.UnknownException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * Owns the HttpClient passed in: close() closes it, so the client must not be shared with code
 * that still uses it.
 */
class RestfulClient(private val httpClient: HttpClient) : AutoCloseable {

    override fun close() = httpClient.close()

    /**
     * Reached only for 4xx responses. 400, 404, 409 and 415 become ClientException; every other
     * status, 401, 403 and 429 included, becomes ServerException.
     */
    @PublishedApi
    internal suspend fun mapError(exception: ClientRequestException): Throwable {
        val status = exception.response.status.value
        // Fall back to an empty error body when the response cannot be parsed
        val error = try {
            exception.response.body<ClientError>()
        } catch (e: Exception) {
            ClientError()
        }

        return when (status) {
            400 -> ClientException(error, exception)
            401 -> ServerException(error, exception)
            403 -> ServerException(error, exception)
            404, 409, 415 -> ClientException(error, exception)
            429 -> ServerException(error, exception)
            else -> ServerException(error, exception)
        }
    }

    @PublishedApi
    internal suspend fun <T> execute(
        typeInfo: TypeInfo,
        request: suspend HttpClient.() -> HttpResponse,
    ): T =
        try {
            httpClient.request().body(typeInfo)
        } catch (e: Exception) {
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
