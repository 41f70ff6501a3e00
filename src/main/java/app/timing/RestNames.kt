package app.timing

import auth.HmacAuth
import io.ktor.client.HttpClientConfig
import kotlin.time.Duration

/** A backend service's keys and endpoint. */
class ClientConfig(val apiKey: String?, val secretKey: String?, val endpoint: String)

/** A service's base URL. */
class EndpointConfig(val url: String)

/** How requests go out: whether a failed status throws. */
class RequestSettings(val expectSuccess: Boolean = true)

/**
 * A RESTful client's settings: the [path] under the [endpoint] that requests are relative to, the [auth] that signs
 * them, the [timeout], extra [headers], the [settings] of requests, and [configure] for the client's other plugins.
 * [onLog] and [logBodyLimit] are where and how much of a body the client would log.
 */
class RestClientConfig(
    val path: String,
    val auth: HmacAuth,
    val configure: HttpClientConfig<*>.() -> Unit,
    val timeout: () -> Duration,
    val headers: Map<String, String>,
    val endpoint: EndpointConfig,
    val settings: RequestSettings,
    val onLog: (String) -> Unit,
    val logBodyLimit: Int,
)
