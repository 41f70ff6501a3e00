package chat

import app.http.ApiClient
import app.model2.ChatCompletion
import app.model2.ChatCompletionRequest
import app.model2.Transformer
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.util.reflect.typeInfo

class ChatCompletionClient(
    val requestExecutor: ApiClient,
    val baseUrl: String,
    val headers: Map<String, String>
) : Transformer {

    override suspend fun transform(
        request: ChatCompletionRequest
    ): ChatCompletion {
        // Any failure, cancellation included, is printed and then rethrown unchanged, so callers
        // still see and handle the original exception.
        return try {
            requestExecutor.request(typeInfo<ChatCompletion>()) {
                url(baseUrl)
                this@ChatCompletionClient.headers.forEach { (name, value) -> header(name, value) }
                setBody(request)
            }
        } catch (e: Throwable) {
            println("Error during chat completion request: ${e.message}")
            throw e
        }
    }
}
