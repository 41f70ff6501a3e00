package app.ai

import ai.config.AiFeatureName
import ai.config.AiProvider

interface GenerativeClient {
    fun recordEvent(str: String, str2: String, str3: String)

    fun recordHeaders(aiFeatureName: AiFeatureName, map: Map<String, String>?)

    /**
     * Takes a feature name and prompt; the result reaches the caller through the continuation.
     */
    suspend fun generateContent(aiFeatureName: AiFeatureName, str: String): String?

    fun deliverResponse(aiProvider: AiProvider, continuationBody: suspend (Exception?) -> Unit)
}
