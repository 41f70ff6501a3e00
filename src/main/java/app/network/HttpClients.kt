package app.network

import app.timing.RestClientConfig
import auth.A1HmacSigner
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** A client of a backend service as [config] gives it: JSON requests relative to its endpoint, signed with its keys. */
fun createHttpClient(config: RestClientConfig) = HttpClient(OkHttp) {
    expectSuccess = config.settings.expectSuccess
    defaultRequest {
        url(config.endpoint.url.trimEnd('/') + "/" + config.path)
        config.headers.forEach { (name, value) -> header(name, value) }
    }
    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    install(A1HmacSigner) { auth = config.auth }
    install(HttpTimeout) { requestTimeoutMillis = config.timeout().inWholeMilliseconds }
    config.configure(this)
}
