package app.config3

import com.aallam.openai.client.OpenAIConfig
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Sets up an HTTP client for a REST service (kind 0) from its settings: JSON bodies, the host as the base URL,
 * the token as bearer, the settings' headers and socket timeout; an answer that is not a success throws.
 */
class HttpInstallBlock(private val config: OpenAIConfig, private val kind: Int) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(client: HttpClientConfig<*>) {
        client.install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
        client.install(HttpTimeout) { socketTimeoutMillis = config.timeout.socket?.inWholeMilliseconds }
        client.defaultRequest {
            url(config.host.baseUrl)
            bearerAuth(config.token)
            config.headers.forEach { (name, value) -> header(name, value) }
        }
        client.expectSuccess = true
        config.httpClientConfig(client)
    }
}
