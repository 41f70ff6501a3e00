package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ChatCompletionRequest(
    val messages: List<NamedValue>,
    val model: OpenAIModel = OpenAIModel("gpt-3.5-turbo"),
    val frequencyPenalty: Double? = null,
    val logitBias: Map<String, Int>? = null,
    val logprobs: Boolean? = null,
    val topLogprobs: Int? = null,
    val maxTokens: Int? = null,
    val n: Int? = null,
    val presencePenalty: Double? = null,
    val responseFormat: SerializedInterface? = null,
    val seed: Int? = null,
    val stop: String? = null,
    val temperature: Double? = null,
    val topP: Double? = null,
    val v: String? = null,
    val stream: Boolean? = null,
    val tools: List<Any>? = null,
    val toolChoice: String? = null,
    val user: String? = null
)
