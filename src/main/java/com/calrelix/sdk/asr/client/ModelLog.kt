package com.calrelix.sdk.asr.client

/** The log text of a request with a stored prompt (PhraseLog's kind 7); built only when the entry is written. */
class ModelLog(private val model: String, private val kind: Int, private val prompt: String) : () -> Any? {
    override fun invoke(): Any? = "use model: $model, prompt: $prompt"
}
