package com.calrelix.sdk.asr.client

/** The log text of a request with a stored prompt; built only when the entry is written. */
class ModelLog(private val model: String, private val kind: Int, private val prompt: String) : () -> Any? {
    override fun invoke(): Any? = "generate with $model and prompt $prompt"
}
