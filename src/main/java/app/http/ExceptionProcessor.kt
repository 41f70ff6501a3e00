package app.http

import app.error.ClientError
import app.error.ClientException
import app.error.ServerException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException

/**
 * Turns an API's 4xx answer into its exception, with the error body that the answer carries (an empty one when it
 * can't be read): 400, 404, 409 and 415 become ClientException; every other status, 401, 403 and 429 included,
 * becomes ServerException. The REST clients (ApiClient, RestfulClient) both map their errors here.
 */
object ExceptionProcessor {
    suspend fun process(exception: ClientRequestException): Throwable {
        val error = try {
            exception.response.body<ClientError>()
        } catch (e: Exception) {
            ClientError()
        }
        return when (exception.response.status.value) {
            400 -> ClientException(error, exception)
            401 -> ServerException(error, exception)
            403 -> ServerException(error, exception)
            404, 409, 415 -> ClientException(error, exception)
            429 -> ServerException(error, exception)
            else -> ServerException(error, exception)
        }
    }
}
