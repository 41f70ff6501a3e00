/*
 * Sends chat completion requests to an HTTP JSON API and decodes the replies as ChatCompletion.
 * The secondary constructor builds an OkHttp-backed Ktor client whose default request carries the
 * configured base URL, bearer key and JSON content type. transform then posts each request to a
 * path relative to that base, together with any extra headers.
 */
package chat

import app.http.ApiClient
import app.model2.ChatCompletion
import app.model2.ChatCompletionRequest
import app.api2.ApiService
import app.request.ClientConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.util.reflect.typeInfo

/**
 * In this form baseUrl is the request path that transform posts to, resolved against the client's
 * default URL.
 */
class ChatCompletionClient(
    val requestExecutor: ApiClient,
    val baseUrl: String,
    val headers: Map<String, String>
) : ApiService {
    /**
     * A client of an OpenAI-style API: [config] gives the key that each request carries and the base URL that
     * the chat completions path goes under; [apiKey] and [baseUrl] are the provider's as the caller names them.
     */
    constructor(apiKey: String, baseUrl: String, config: ClientConfig) : this(
        ApiClient(HttpClient(OkHttp) {
            // Response fields that ChatCompletion does not declare are skipped instead of failing
            // the decode.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                url(config.baseUrl().toString().trimEnd('/') + "/")
                bearerAuth(config.apiKey().toString())
                contentType(ContentType.Application.Json)
            }
        }),
        "v1/chat/completions",
        emptyMap(),
    )

    override suspend fun transform(
        request: ChatCompletionRequest
    ): ChatCompletion {
        return try {
            requestExecutor.request(typeInfo<ChatCompletion>()) {
                url(baseUrl)
                method = HttpMethod.Post
                this@ChatCompletionClient.headers.forEach { (name, value) -> header(name, value) }
                setBody(request)
            }
        } catch (e: Throwable) {
            println("Error during chat completion request: ${e.message}")
            throw e
        }
    }
}
