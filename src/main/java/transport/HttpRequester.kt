package transport

import io.ktor.client.HttpClient

/** The REST transport: the HTTP client that a service's requests go through. */
class HttpRequester(val httpClient: HttpClient)
