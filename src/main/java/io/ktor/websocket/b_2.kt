@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package io.ktor.websocket

import app.timing.TimingConfig
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LoggingConfig
import kotlin.time.Duration

/**
 * The HTTP client's plugin settings that R8 merged into one class, selected by [kind]: logging
 * (20, the plugin's defaults), the timeout (21) and the retries (22) of [TimingConfig].
 */
class b_2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(config: Any?) {
        val timing = TimingConfig()
        when (kind) {
            20 -> config as LoggingConfig
            21 -> (config as HttpTimeoutConfig).requestTimeoutMillis = Duration(timing.timeout).inWholeMilliseconds
            22 -> (config as HttpRequestRetryConfig).apply {
                retryOnServerErrors(timing.retryCount)
                exponentialDelay(timing.backoffFactor)
            }
            else -> throw IllegalArgumentException("no lambda of kind $kind")
        }
    }
}
