package app.adapter

import app.api2.ApiService
import app.core4.BaseUrlRequest
import app.error.ResponseException2
import app.gemini.textgeneration.Content
import app.gemini.textgeneration.GenerateContentRequest
import app.gemini.textgeneration.GenerateContentRequestSerializer
import app.gemini.textgeneration.GenerateContentResponse
import app.gemini.textgeneration.GenerationConfig
import app.gemini.textgeneration.TextPart
import app.model2.AssistantMessage
import app.model2.ChatChoice
import app.model2.ChatCompletion
import app.model2.ChatCompletionRequest
import app.model2.FinishReason
import app.model2.JsonObject
import app.prefs2.AppPrefs
import app.serialization.ContentSerializer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

/**
 * An OpenAI-style chat client over Google's Gemini API (its base URL is the geminiUrl setting): the first system
 * message becomes the system instruction, the other messages the contents (the assistant's as the model's), and
 * the first part of each candidate comes back as a chat choice.
 */
class GeminiClient(private val config: BaseUrlRequest, private val serializer: ContentSerializer) : ApiService {
    private val client = HttpClient(OkHttp)

    override suspend fun transform(request: ChatCompletionRequest): ChatCompletion {
        val system = request.messages.firstOrNull { it.name == "system" }
        val body = GenerateContentRequest(
            system?.let { Content(listOf(TextPart(it.value))) },
            request.messages.filter { it.name != "system" }
                .map { Content(listOf(TextPart(it.value)), if (it.name == "assistant") "model" else "user") },
            if (request.responseFormat is JsonObject) GenerationConfig(responseMimeType = "application/json") else null,
        )
        val response = client.post("${AppPrefs.store!!.geminiUrl}/v1beta/models/${request.model}:generateContent") {
            header("x-goog-api-key", config.apiKey().toString())
            contentType(ContentType.Application.Json)
            setBody(serializer.json.encodeToString(GenerateContentRequestSerializer, body))
        }
        if (response.status != HttpStatusCode.OK) throw ResponseException2(Exception("Gemini answered ${response.status}"))
        val result = serializer.json.decodeFromString(GenerateContentResponse.serializer(), response.bodyAsText())
        return ChatCompletion(request.model, ArrayList(result.candidates.mapIndexed { index, candidate ->
            ChatChoice(index, AssistantMessage((candidate.content.parts.first() as TextPart).text), candidate.finishReason?.let(::FinishReason))
        }))
    }
}
