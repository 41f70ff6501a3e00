package app.logs

import ai.config.AiFeatureName

/** The log text of a chat request (kind 10 of the merged app/processing/SwitchedLambda); built only when the entry is written. */
class ChatLog(private val feature: AiFeatureName, private val model: String, private val query: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "$feature with model: $model, prompt: ${query.take(30)}"
}
