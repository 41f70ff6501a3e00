@file:Suppress("FunctionName")

package app.client

import com.aallam.openai.api.http.Timeout
import com.aallam.openai.client.LoggingConfig
import com.aallam.openai.client.OpenAIConfig
import com.aallam.openai.client.OpenAIHost
import com.aallam.openai.client.RetryStrategy
import io.ktor.client.HttpClientConfig

/** A REST service's host and its retries (openai-kotlin's OpenAIHost and RetryStrategy), under the names that the app's files give them. */
typealias ClientHost = OpenAIHost

typealias RetryOptions = RetryStrategy

/**
 * A REST client's settings (openai-kotlin's OpenAIConfig) in the order that the app's calls give them; [defaults]
 * marks the arguments that the caller left at their defaults, which the nulls stand for.
 */
fun ClientSettings(
    token: String,
    organization: String?,
    logging: LoggingConfig,
    timeout: Timeout,
    headers: Map<String, String>?,
    host: OpenAIHost,
    retry: RetryStrategy?,
    httpClientConfig: (HttpClientConfig<*>.() -> Unit)?,
    defaults: Int,
) = OpenAIConfig(
    token, logging, timeout, organization, headers ?: emptyMap(), host,
    retry = retry ?: RetryStrategy(), httpClientConfig = httpClientConfig ?: {},
)
