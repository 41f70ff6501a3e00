/*
 * Runs a hosted workflow for a query and returns the trimmed "text" output. deliverResponse checks
 * the provider, stores its token and its host as the app id, clears any cached service and builds
 * a new one through getService. getService keeps the ApiClientHolder in aiService until the next
 * deliverResponse. recordEvent must run before generateContent, because region and language are
 * read with !!. generateContent sends the query, plus region and language when they are non-empty,
 * and returns null when any level of the response is missing.
 */
package app.ai

import ai.config.AiFeatureName
import ai.config.AiProvider
import ai.config.ProviderErrorMessage
import app.analytics.AppLoggerHolder
import app.client.ClientHost
import app.client.ClientSettings
import app.client.RetryOptions
import app.config3.HttpInstallBlock
import app.http.HttpConfigBlock
import app.log.Logger2
import app.sync.TimeoutSettings
import app.weather.ApiClientHolder
import app.workflow.WorkflowRunBody
import app.workflow.WorkflowRunCall
import app.workflow2.CompletionResponse
import app.workflow2.WorkflowRunRequest
import com.google.android.gms.internal.measurement.k4_2
import io.ktor.client.HttpClient
import io.ktor.util.reflect.typeInfo
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import restful.client.RestfulClient

class HostedAiManager : GenerativeClient {
    private var provider: AiProvider? = null
    /**
     * token and appId are written only after deliverResponse passes its check; getService reads
     * both.
     */
    private var token: String? = null
    private var appId: String? = null
    private var userId: String? = null
    private var region: String? = null
    private var language: String? = null
    private var aiService: ApiClientHolder? = null
    private var onError: (suspend (Exception) -> Unit)? = null
    private var featureParams: MutableMap<AiFeatureName, Map<String, String>> = mutableMapOf()

    override fun recordEvent(userId: String, region: String, language: String) {
        this.userId = userId
        this.region = region
        // Keeps at most the first two characters, so "en-US" becomes "en" and "e" stays "e".
        this.language = language.take(2)
    }

    override fun recordHeaders(feature: AiFeatureName, map: Map<String, String>?) {
        if(map != null) {
            featureParams[feature] = map
        }
    }

    override suspend fun generateContent(feature: AiFeatureName, query: String): String? {
        // These throw a NullPointerException if recordEvent has not run; they are outside the try,
        // so the callback is not called.
        val regionInput = region!!
        val languageInput = language!!

        val defaultJson : MutableMap<String, Any> = mutableMapOf()

        defaultJson["query"] = query
        // Empty values are left out of the inputs: region "" with language "de" gives {query,
        // language}.
        if(regionInput.isNotEmpty()) defaultJson["region"] = regionInput
        if(languageInput.isNotEmpty()) defaultJson["language"] = languageInput

        // A null userId is sent as an empty user.
        val requestData = WorkflowRunRequest(inputs = defaultJson, user = userId.orEmpty())
        try{
            // Without a token there is no service, and this returns null without calling the
            // callback.
            val service = getService() ?: return null
            val restfulClient = service.client
            val response = restfulClient.execute(
                typeInfo<CompletionResponse>(),
                WorkflowRunBody(requestData, null)
            ) as CompletionResponse?

            val data = response?.data ?: return null
            // A missing data, outputs or "text" entry returns null without calling the callback.
            val outputs = data.outputs ?: return null
            val textObj = outputs["text"] ?: return null

            // contentOrNull gives null for a JSON null; a "text" value that is not a JSON
            // primitive makes jsonPrimitive throw, and the catch below reports it.
            val text = textObj.jsonPrimitive.contentOrNull ?: return null

            return text.toString().trim()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception){
            onError!!.invoke(e)
            return null
        }
    }

    /**
     * Setup fails when the token is empty or the host is null or empty; it only logs and leaves
     * the earlier token, app id, service and callback as they were.
     */
    override fun deliverResponse(provider: AiProvider, onCompletedOrException: suspend (Exception?) -> Unit) {
        val appIdText = provider.host
        this.provider = provider
        val tokenText = provider.token

        if (tokenText.isEmpty() || appIdText.isNullOrEmpty()) {
            Logger2.error(AppLoggerHolder.getLogger(), ProviderErrorMessage(provider, 1))
            return
        }
        token = tokenText
        appId = appIdText
        // Clearing the cache makes getService build a new client with the new token and app id
        // instead of returning the old one.
        aiService = null
        getService()
        this.onError = onCompletedOrException
    }

    /**
     * Builds the client only when none is cached and a token is set; otherwise it returns the
     * cached client, or null when there is no token.
     */
    fun getService(): ApiClientHolder? {
        if (aiService == null) {
            if (!token.isNullOrEmpty()) {
                val config = ClientSettings(
                    token!!,
                    null,
                    k4_2(7),
                    TimeoutSettings(17, 120.seconds),
                    emptyMap(),
                    ClientHost(appId!!),
                    RetryOptions(),
                    HttpConfigBlock(13),
                    1026
                )
                aiService = ApiClientHolder(
                    RestfulClient(HttpClient(HttpInstallBlock(config, 0))),
                    2
                )
            }
        }
        return aiService
    }

    override fun toString(): String {
        return "HostedAiManager(provider=${provider?.name})"
    }
}
