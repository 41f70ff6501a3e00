/*
 * Implements GenerativeClient without producing any content: generateContent only logs and returns
 * null. deliverResponse logs its arguments and stores the provider. When the token is non-empty,
 * it then builds an HttpClient from the provider's token and host and wraps it in a RestfulClient
 * inside a use block. Failures while building are only logged, and the callback passed to
 * deliverResponse is never called.
 */
package app.ai

import ai.config.AiFeatureName
import ai.config.AiProvider
import app.analytics.AppLoggerHolder
import app.client.ClientHost
import app.client.ClientSettings
import app.config3.HttpInstallBlock
import app.log.Logger2
import app.sync.TimeoutSettings
import com.calrelix.sdk.asr.client.ErrorLog
import com.google.android.gms.internal.measurement.k4_2
import io.ktor.client.HttpClient
import kotlin.time.Duration.Companion.seconds
import restful.client.RestfulClient

class NoOpCloudAi : GenerativeClient {
    private var provider: AiProvider? = null
    private var featureParams: MutableMap<AiFeatureName, Map<String, String>> = mutableMapOf()

    override fun recordEvent(userId: String, region: String, language: String){}

    /**
     * A null map leaves any earlier map for the feature in place.
     */
    override fun recordHeaders(feature: AiFeatureName, map: Map<String, String>?) {
        if(map != null) {
            featureParams[feature] = map
        }
    }

    override suspend fun generateContent(feature: AiFeatureName, query: String): String? {
        Logger2.verbose(AppLoggerHolder.getLogger(), ContentLog(feature, query, 0))
        return null
    }

    /**
     * The callback is passed only to the log call here and is never called.
     */
    override fun deliverResponse(provider: AiProvider, onCompletedOrException: suspend (Exception?) -> Unit) {
        Logger2.verbose(
            AppLoggerHolder.getLogger(),
            io.ktor.websocket.c_2(4, provider, onCompletedOrException)
        )

        this@NoOpCloudAi.provider = provider
        // With an empty token no client is built; the failure is only logged.
        if(provider.token.isEmpty()){
            Logger2.error(AppLoggerHolder.getLogger(), io.ktor.client.engine.okhttp.b_2(15, this))
            return
        }
        // A null host makes host!! throw a NullPointerException inside this try, and the catch
        // logs it.
        try{
            // use closes the HttpClient as soon as the block returns, so neither the client nor
            // the RestfulClient is kept after this call.
            HttpClient(
                HttpInstallBlock(
                    ClientSettings(
                        this.provider!!.token,
                        null,
                        k4_2(6),
                        TimeoutSettings(17, 120.seconds),
                        null,
                        ClientHost(this.provider!!.host!!),
                        null,
                        null,
                        4018
                    ),
                    0
                )
            ).use { httpClient ->
                RestfulClient(httpClient)
            }
        } catch (e: Exception){
            Logger2.logAt(AppLoggerHolder.getLogger(), ErrorLog(e, 10), 3)
        }
    }

    override fun toString(): String {
        return "CloudAI(provider=${provider?.name})"
    }
}
