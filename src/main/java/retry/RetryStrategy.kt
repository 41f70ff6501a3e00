package retry

/** openai-kotlin's retry strategy, under the name that the app's files give it. */
typealias RetryStrategy = com.aallam.openai.client.RetryStrategy
