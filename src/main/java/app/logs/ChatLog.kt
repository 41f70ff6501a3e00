package app.logs

import ai.config.AiFeatureName

/** The log text of a chat request; built only when the entry is written. */
class ChatLog(private val feature: AiFeatureName, private val model: String, private val query: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "chat for ${feature.value} with $model: $query"
}
