/*
 * Wraps an HttpClient without extra allocation, turns RequestData into a Ktor request and runs the
 * caller's block on the mapped response while it is still open.
 */
package app.network5

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpStatement
import app.net.status.NetworkResponse
import app.net.status.RequestData

@JvmInline
value class KtorNetworkClient(
    val httpClient: HttpClient
) {
    suspend fun <T> sendRequest(
        request: RequestData,
        block: suspend (response: NetworkResponse) -> T
    ): T {
        val httpRequestBuilder = request.buildRequest()
        return HttpStatement(httpRequestBuilder, httpClient).execute { block(it.toResponse()) }
    }
}
