package app.http

import app.error.ClientError
import app.error.ClientException
import app.error.ServerException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException

/** Turns an API's 4xx answer into its exception, with the error body that the answer carries. */
object ExceptionProcessor {
    suspend fun process(exception: ClientRequestException): Throwable {
        val error = try {
            exception.response.body<ClientError>()
        } catch (e: Exception) {
            ClientError()
        }
        return when (exception.response.status.value) {
            400, 404, 409, 415 -> ClientException(error, exception)
            else -> ServerException(error, exception)
        }
    }
}
