/*
 * Sends chat-completion requests to a cloud provider chosen at setup and returns the text of the
 * first reply choice. deliverResponse must run first. It stores the provider and the error
 * callback, then builds aiProvider as a GeminiClient or a ChatCompletionClient. recordHeaders
 * stores a parameter map for each feature, and generateContent reads "model" from it. TV_CONTROL
 * and CLASSIFICATION go to generateWithPrompt instead, which also reads "prompt" and looks up the
 * system prompt text in AiDefaults.defaultResponse. In both generate methods, each failure sends
 * an Exception to the stored callback and returns null, except cancellation, which is rethrown.
 */
package app.ai

import ai.config.AiFeatureName
import ai.config.AiProvider
import ai.config.AiDefaults
import ai.config.ProviderErrorMessage
import app.adapter.GeminiClient
import app.analytics.AppLoggerHolder
import app.api2.ApiService
import app.core4.BaseUrlRequest
import app.error.ApiException
import app.files.MessageSupplier
import app.log.Logger2
import app.logs.ChatLog
import app.model2.ChatCompletionRequest
import app.model2.JsonObject
import app.model2.SystemMessage
import app.model2.UserMessage
import app.request.ClientConfig
import app.serialization.ContentSerializer
import chat.ChatCompletionClient
import com.calrelix.sdk.asr.client.ErrorLog
import com.calrelix.sdk.asr.client.ModelLog
import kotlin.coroutines.cancellation.CancellationException

class CloudAiClient : GenerativeClient {
    /**
     * Set by deliverResponse; in this class it is read only by toString.
     */
    private var provider: AiProvider? = null
    /**
     * Stays null until deliverResponse builds a client; both generate methods return null while it
     * is null.
     */
    private var aiProvider: ApiService? = null
    /**
     * Set by deliverResponse, and called with the failure in every error path of the generate
     * methods; the !! calls there mean deliverResponse must run before any generate call, or a
     * NullPointerException is thrown.
     */
    private var onError: (suspend (Exception) -> Unit)? = null
    /**
     * Holds the parameter map for each feature; the generate methods read only the "model" and
     * "prompt" keys.
     */
    private var featureParams: MutableMap<AiFeatureName, Map<String, String>> = mutableMapOf()

    /**
     * This client does not use user, region or language.
     */
    override fun recordEvent(userId: String, region: String, language: String){}

    override fun recordHeaders(feature: AiFeatureName, map: Map<String, String>?) {
        // A null map leaves any earlier map for the feature in place; a non-null map replaces it
        // whole.
        if(map != null) {
            featureParams[feature] = map
        }
    }

    override suspend fun generateContent(feature: AiFeatureName, query: String): String? {
        Logger2.verbose(AppLoggerHolder.getLogger(), ContentLog(feature, query, 1))
        // Checked before the feature routing, so the prompt features fail here too.
        if(aiProvider == null){
            val ex = Exception("ai provider is null")
            onError!!.invoke(ex)
            return null
        }
        // these features are answered with a configured system prompt
        if(feature == AiFeatureName.TV_CONTROL || feature == AiFeatureName.CLASSIFICATION){
            return generateWithPrompt(feature, query)
        }

        // A feature never passed to recordHeaders with a non-null map has no entry and fails here.
        val params = featureParams[feature]
        if(params == null){
            val msg = "no params is set for ${feature.value}"
            Logger2.error(AppLoggerHolder.getLogger(), MessageSupplier(msg, 18))
            onError!!.invoke(Exception(msg))
            return null
        }
        val model = params["model"]
        // A map such as {"prompt": "k"} with no "model" key fails here, as does "model" mapped to
        // an empty string.
        if (model == null || model.isEmpty()) {
            Logger2.error(AppLoggerHolder.getLogger(), io.ktor.util.debug.a_2(11))
            onError!!.invoke(Exception("empty value for model"))
            return null
        }

        try{
            Logger2.logAt(AppLoggerHolder.getLogger(), ChatLog(feature, model, query, 10), 1)
            val completion = aiProvider!!.chatCompletion(
                ChatCompletionRequest(
                    messages = listOf(
                        SystemMessage("You are a helpful assistant."),
                        UserMessage(query)
                    ),
                    model = model
                )
            )
            Logger2.logAt(AppLoggerHolder.getLogger(), AiState(completion, 0), 1)

            // No choices is reported as a failure, so choices[0] below never fails on an empty
            // list.
            if(completion.choices.isEmpty()){
                onError!!.invoke(Exception("empty response"))
                return null
            }
            // Only the first choice is used.
            return completion.choices[0].message.value
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this catch the last branch would
            // report coroutine cancellation as an error instead of passing it on.
            throw e
        } catch (e: ApiException){
            Logger2.logAt(AppLoggerHolder.getLogger(), ApiLog(e, 0), 3)
            onError!!.invoke(e)
            return null
        } catch (e: Exception){
            Logger2.logAt(AppLoggerHolder.getLogger(), ErrorLog(e, 11), 3)
            onError!!.invoke(e)
            return null
        }
    }

    /**
     * Sets up the client rather than delivering anything; the provider and callback are stored
     * before the token check, so both are kept even when setup stops early.
     */
    override fun deliverResponse(provider: AiProvider, onCompletedOrException: suspend (Exception?) -> Unit) {
        // token is passed on as the apiKey and type as the baseUrl. A type of "gemini" selects
        // GeminiClient.
        val token = provider.token
        val endpoint = provider.type
        this@CloudAiClient.provider = provider
        onError = onCompletedOrException

        // With an empty token no client is built; the failure is only logged and the callback is
        // not called.
        if(provider.token.isEmpty()){
            Logger2.error(AppLoggerHolder.getLogger(), ProviderErrorMessage(provider, 2))
            return
        }

        try{
            // Only the exact type "gemini" selects GeminiClient; any other type becomes the
            // baseUrl of a ChatCompletionClient.
            this.aiProvider = if(endpoint == "gemini") {
                GeminiClient(
                    BaseUrlRequest(ProviderErrorMessage(provider, 3)),
                    ContentSerializer())

            } else{
                // A null or empty host selects OpenAI's own base URL. Otherwise both config parts
                // come from the provider.
                if(provider.host.isNullOrEmpty()){
                    ChatCompletionClient(
                        apiKey = token,
                        baseUrl = endpoint,
                        config = ClientConfig(
                            ProviderErrorMessage(provider, 6),
                            { "https://api.openai.com" }
                        )
                    )
                } else {
                    ChatCompletionClient(
                        apiKey = token,
                        baseUrl =endpoint,
                        config = ClientConfig(
                            ProviderErrorMessage(provider, 4),
                            ProviderErrorMessage(provider, 5)
                        )
                    )
                }
            }
        } catch (e: Exception){
            Logger2.logAt(AppLoggerHolder.getLogger(), ErrorLog(e, 13), 3)
        }
    }

    /**
     * Runs the same provider and params checks as generateContent, and also needs a prompt key.
     * For example, params {"model": "m", "prompt": "k"} send AiDefaults.defaultResponse["k"] as
     * the system message and the content as the user message.
     */
    suspend fun generateWithPrompt(feature: AiFeatureName, content: String): String? {
        if(aiProvider == null){
            onError!!.invoke(Exception("ai provider is null"))
            return null
        }
        val params = featureParams[feature]
        if(params == null){
            val msg = "no params is set for ${feature.value}"
            Logger2.error(AppLoggerHolder.getLogger(), MessageSupplier(msg, 18))
            onError!!.invoke(Exception(msg))
            return null
        }
        // prompt is a key into AiDefaults.defaultResponse, not the prompt text.
        val prompt = params["prompt"]
        val model = params["model"]
        if (model == null || model.isEmpty() || prompt == null || prompt.isEmpty()) {
            Logger2.error(AppLoggerHolder.getLogger(), io.ktor.util.debug.a_2(9))
            onError!!.invoke(Exception("empty value for model or prompt"))
            return null
        }
        // Unchecked cast: the entries are only treated as Strings when they are read below.
        var text = AiDefaults.defaultResponse as Map<String, String>
        // A key missing from the defaults becomes an empty string and fails the same way as an
        // empty value.
        val contentPrompt = text[prompt] ?: ""
        if(contentPrompt.isEmpty()){
            Logger2.error(AppLoggerHolder.getLogger(), io.ktor.util.debug.a_2(10))
            onError!!.invoke(Exception("empty prompt content"))
            return null
        }
        try{
            Logger2.logAt(AppLoggerHolder.getLogger(), ModelLog(model, 7, prompt), 1)
            // Unlike generateContent, this request asks for a JSON object as its response format.
            val extra = JsonObject()
            val completion = aiProvider!!.chatCompletion(
                ChatCompletionRequest(
                    messages = listOf(
                        SystemMessage(contentPrompt),
                        UserMessage(content)
                    ),
                    model = model,
                    responseFormat = extra
                )
            )
            Logger2.logAt(AppLoggerHolder.getLogger(), AiState(completion, 1), 1)

            if(completion.choices.isEmpty()){
                onError!!.invoke(Exception("empty response"))
                return null
            }
            return completion.choices[0].message.value
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException){
            Logger2.logAt(AppLoggerHolder.getLogger(), ApiLog(e, 1), 3)
            onError!!.invoke(e)
            return null
        } catch (e: Exception){
            Logger2.logAt(AppLoggerHolder.getLogger(), ErrorLog(e, 12), 3)
            onError!!.invoke(e)
            return null
        }
    }

    override fun toString(): String {
        return "CloudAI(provider=${provider?.name})"
    }
}
