package app.api2

import app.model2.ChatCompletion
import app.model2.ChatCompletionRequest
import app.model2.Transformer

/**
 * Marker type for API services; beyond Transformer it only names the completion that transform gives.
 */
interface ApiService : Transformer {
    suspend fun chatCompletion(request: ChatCompletionRequest) = transform(request) as ChatCompletion
}
