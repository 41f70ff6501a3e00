@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package httpclient

import apiclient.ClientConfig

/** openai-kotlin's client factory: JSON, the host as base URL, the token as bearer, timeouts, retries, logging. */
fun createHttpClient(config: ClientConfig) = com.aallam.openai.client.internal.createHttpClient(config)
