/*
 * Serves as the configuration lambda for a Ktor client and, in a second mode, for its default
 * request. The mode is fixed by which public constructor is used. State 0 installs plugins, sets
 * expectSuccess and registers a state-1 copy as the default-request block. State 1 fills in the
 * base URL, query parameters, auth and JSON content type.
 */
package app.http

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.appendIfNameAbsent

/**
 * State 0 configures the HTTP client, state 1 configures its default request.
 */
class ClientConfigurator private constructor(
    private val state: Int,
    private val connectionConfig: ConnectionConfig,
    private val features: ClientFeatures,
    private val auth: AuthConfig
) : (Any?) -> Unit {
    /**
     * Putting features first selects state 0; swapping the first two arguments picks the other
     * constructor.
     */
    constructor(
        features: ClientFeatures,
        connectionConfig: ConnectionConfig,
        auth: AuthConfig
    ) : this(0, connectionConfig, features, auth)

    /**
     * Putting the connection config first selects state 1; any nonzero state takes the else
     * branch.
     */
    constructor(
        connectionConfig: ConnectionConfig,
        features: ClientFeatures,
        auth: AuthConfig
    ) : this(1, connectionConfig, features, auth)

    override fun invoke(target: Any?) {
        when (state) {
            0 -> {
                // A target of the wrong type fails here with a ClassCastException.
                target as HttpClientConfig<*>

                target.install(ContentNegotiation, io.ktor.client.plugins.auth.providers.b_2(24, features))
                target.install(Logging, io.ktor.websocket.b_2(20))
                target.install(HttpTimeout, io.ktor.websocket.b_2(21))
                target.install(HttpRequestRetry, io.ktor.websocket.b_2(22))

                target.defaultRequest(ClientConfigurator(connectionConfig, features, auth))
                target.expectSuccess = features.expectSuccess
            }

            else -> {
                target as DefaultRequest.DefaultRequestBuilder
                val b = target

                val connection = connectionConfig
                val config = features

                val auth = auth

                if (connection is UrlConnectionConfig) {
                    // The supplier is read on each run, so a changed base URL applies to later
                    // requests; other ConnectionConfig kinds leave the URL untouched.
                    b.url.takeFrom(connection.baseUrl.invoke())
                }

                val queryParams = config.queryParams
                val authToken = auth.authToken

                queryParams.invoke().let {
                    for (mo in it) {
                        val k = mo.key
                        val v = mo.value

                        // An existing value is kept: if the base URL already carries ?lang=en and
                        // queryParams also gives lang, en stays.
                        b.url.parameters.appendIfNameAbsent(k, v)
                    }
                }

                if (authToken != null) {
                    // The token supplier is invoked on every run, so the header always carries its
                    // current value.
                    b.header("Authorization", "Bearer ${authToken.invoke()}")
                }

                b.header("Content-Type", ContentType.Application.Json)
                b.contentType(ContentType.Application.Json)
            }
        }
    }
}
