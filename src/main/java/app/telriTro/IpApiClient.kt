/*
 * Fetches a response through the injected HttpClient and decodes it as IpApiClientResponse.
 */
package app.telriTro

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.append

class IpApiClient(val httpClient: HttpClient) {

    /**
     * GETs the argument as the URL with a JSON Content-Type header, then decodes the body.
     */
    suspend fun resolve(ip: String): IpApiClientResponse = httpClient.get(ip) {
        headers {
            append(HttpHeaders.ContentType, ContentType.Application.Json)
        }
    }.body()
}
