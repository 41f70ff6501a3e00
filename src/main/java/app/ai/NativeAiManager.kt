package app.ai

import ai.config.AiFeatureName
import ai.config.AiProvider
import app.analytics.AppLoggerHolder
import app.chat2.ConversationRepository
import app.log.warn

/**
 * The on-device model provider ("native"). No on-device model is installed on this device, so each request is
 * reported to the handler's error callback and answers nothing, and the next provider of the feature is not
 * tried (as for any provider that fails).
 */
class NativeAiManager(chatRepository: ConversationRepository) : GenerativeClient {
    private var onError: suspend (Exception?) -> Unit = {}

    override fun recordEvent(str: String, str2: String, str3: String) {}

    override fun recordHeaders(aiFeatureName: AiFeatureName, map: Map<String, String>?) {}

    override suspend fun generateContent(aiFeatureName: AiFeatureName, str: String): String? {
        AppLoggerHolder.getLogger().warn { "no on-device model for ${aiFeatureName.value}" }
        onError(Exception("no on-device model"))
        return null
    }

    override fun deliverResponse(aiProvider: AiProvider, continuationBody: suspend (Exception?) -> Unit) {
        onError = continuationBody
    }
}
