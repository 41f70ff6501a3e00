package com.calrelix.sdk.asr.client

import core.SDKCore
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import realtime.RealtimeChannel
import recognition.RecognitionListener

import java.io.File
import java.net.URLEncoder
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.util.concurrent.ConcurrentHashMap

/**
 * Client for the Microsoft Speech service.
 *
 *   - **ASR basic** ([recognizeAudio]) — single-shot file recognition via the
 *     Speech REST short-audio endpoint.
 *   - **ASR realtime** ([createRecognizer] / [connectRealtime]) — WebSocket
 *     sessions. The former delegates to [SpeechRecognitionSession]; the latter
 *     opens a VoiceLive / Realtime session (JSON frames over WS).
 *
 * @property speechKey the Microsoft Speech subscription key.
 * @property speechRegion the Azure region hosting the Speech resource
 *   (e.g. `"eastus"`), trimmed.
 * @property events logger to which internal SDK events are sent.
 *
 * @see SpeechRecognitionSession
 */
class MicrosoftSpeechClient(
    internal val speechKey: String,
    speechRegion: String
) {

    /**
     * Trimmed because the region is put directly into hostnames. If it is blank after trimming, it
     * is rejected before any request or session is built.
     */
    internal val speechRegion: String = speechRegion.trim()

    private val events = SDKCore.eventLogger

    /**
     * Responses carry fields that the serializers do not model. Inside recognizeAudio, the `json`
     * parameter shadows this property.
     */
    internal val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Shared HTTP/WS client; failed responses are logged by a send interceptor.
     */
    internal val httpClient = HttpClient(CIO) {
        install(WebSockets)
    }.also { client ->
        client.plugin(HttpSend).intercept { request ->
            AzureHosts.redirect(request.url)
            val call = execute(request)
            if (call.response.status.value >= 400) {
                logErrorResponse(call.response)
            }
            call
        }
    }

    /**
     * Per-`subscriptionKey-region` cache of `(accessToken, issuedAtMillis)`.
     */
    private val tokenCache = ConcurrentHashMap<String, Pair<String, Long>>()

    private val tokenTtlMillis = 9 * 60 * 1000L

    /**
     * Fetch a short-lived access token from the Azure Speech STS endpoint.
     *
     * Tokens are cached per key and region for 9 minutes.
     *
     * Throws if the region is missing or the STS endpoint is unreachable.
     */
    internal suspend fun fetchAccessToken(): String {
        // Checked before the try, so this message reaches the caller as is instead of being
        // wrapped by the generic catch below.
        if (speechRegion.isBlank()) throw Exception("Microsoft Speech API region is empty or invalid. Please provide a valid region (e.g., 'eastus', 'westus2').")
        val cacheKey = "$speechKey-$speechRegion"
        val now = System.currentTimeMillis()
        val cached = tokenCache[cacheKey]
        // A cached token is reused while it is younger than 540,000 ms (9 × 60 × 1000). Older
        // entries are replaced by the next fetch. Concurrent callers may both fetch, and the last
        // write wins.
        if (cached != null && now - cached.second < tokenTtlMillis) return cached.first

        val url = "https://$speechRegion.api.cognitive.microsoft.com/sts/v1.0/issueToken"
        return try {
            val response = httpClient.post(url) {
                headers {
                    append("Ocp-Apim-Subscription-Key", speechKey)
                }
            }
            if (response.status.value >= 400) {
                throw Exception("HTTP ${response.status.value}")
            }
            val tokenText: String = response.body()
            // The issue time is `now`, taken before the request, so the entry's age includes the
            // request's own duration.
            tokenCache[cacheKey] = tokenText to now
            tokenText
        } catch (e: UnresolvedAddressException) {
            throw Exception(
                "Failed to resolve Microsoft Speech API token endpoint hostname for region '$speechRegion'. " +
                "Please verify the region is valid.", e
            )
        } catch (e: UnknownHostException) {
            throw Exception(
                "Cannot resolve Microsoft Speech API token endpoint hostname for region '$speechRegion'. " +
                "Please verify the region is correct.", e
            )
        } catch (e: Exception) {
            throw Exception("Failed to obtain access token from Microsoft Speech API: ${e.message ?: e.javaClass.simpleName}", e)
        }
    }

    /**
     * Log the URL and body of a failed HTTP response.
     */
    internal suspend fun logErrorResponse(response: HttpResponse) {
        // runCatching keeps a failed body read from replacing the original response with a new
        // exception.
        val bodyText = runCatching { response.bodyAsText() }
            .getOrElse { "<failed to read body: ${it.message}>" }
        val url = response.call.request.url
        events.error { "HTTP error from ${url.host}${url.encodedPath}: $bodyText" }
    }

    /**
     * **ASR basic** — single-shot file recognition.
     *
     * Uses the Speech short-audio REST endpoint. The response is parsed as
     * either a success (`RecognitionStatus = "Success"`, transcript in
     * `DisplayText`) or a failure.
     *
     * Only the first element of [languages] is used.
     *
     * @param audioFile source audio file on disk.
     * @param languages ordered candidate list; only the first element is used.
     * @param accessToken token sent with the request.
     * @param json codec for parsing the response.
     * @return the recognized text.
     * @throws Exception on HTTP 4xx/5xx or a non-Success `RecognitionStatus`.
     */
    suspend fun recognizeAudio(
        audioFile: File,
        languages: List<String>,
        accessToken: String,
        json: Json
    ): String {
        // An empty list falls back to "en-US". This happens, for example, with the result of
        // `parseLanguages(",,")`.
        val lang = languages.firstOrNull() ?: "en-US"
        val url = "https://$speechRegion.stt.speech.microsoft.com/speech/recognition/conversation/cognitiveservices/v1"
        val audioBytes = audioFile.readBytes()

        val response = httpClient.post(url) {
            headers {
                append(HttpHeaders.Authorization, "Bearer $accessToken")
                append(HttpHeaders.ContentType, "audio/wav")
            }
            parameter("language", lang)
            parameter("format", "simple")
            setBody(audioBytes)
        }

        val statusCode = response.status.value
        // The body is read before the status check so the error path and the success path both
        // work from the same text.
        val responseText: String = response.body()

        if (statusCode >= 400) {
            try {
                val errorResponse = json.decodeFromString(ErrorResponse.serializer(), responseText)
                val errorMessage = errorResponse.error?.message ?: errorResponse.error?.code ?: "HTTP $statusCode: $responseText"
                throw Exception("Microsoft Speech API error: $errorMessage")
            } catch (e: Exception) {
                // The exception thrown just above is caught by this same block. Matching its
                // message rethrows it unchanged, so only a body that fails to decode falls through
                // to the raw-body message.
                if (e.message?.contains("Microsoft Speech API error") == true) throw e
                throw Exception("Microsoft Speech API error: HTTP $statusCode - $responseText")
            }
        }

        val responseBody = json.decodeFromString(ClassicRecognitionResponse.serializer(), responseText)

        // These three statuses mean no speech was recognized. They return an empty string rather
        // than throwing.
        return when (responseBody.recognitionStatus) {
            "Success" -> responseBody.displayText ?: ""
            "NoMatch", "BabbleTimeout", "InitialSilenceTimeout" -> ""
            else -> {
                val errorMessage = responseBody.errorDetails ?: responseBody.errorCode ?: "Unknown error"
                throw Exception("Speech recognition failed: ${responseBody.recognitionStatus} - $errorMessage")
            }
        }
    }

    /**
     * Build the VoiceLive / Realtime WebSocket URL.
     *
     * URL shape:
     *
     * ```
     * wss://<endpoint>.services.ai.azure.com/voice-live/realtime   (endpoint given)
     * wss://<region>.cognitiveservices.azure.com/voice-live/realtime (otherwise)
     *   ?api-version=<version>
     *   &model=<model>
     *   &api-key=<speechKey>
     * ```
     */
    fun voiceLiveUrl(model: String, apiVersion: String, endpoint: String): String {
        val encodedKey = URLEncoder.encode(speechKey, "UTF-8")
        val encodedModel = URLEncoder.encode(model, "UTF-8")
        val encodedVersion = URLEncoder.encode(apiVersion, "UTF-8")
        val trimmedEndpoint = endpoint.trim()
        val host = if (trimmedEndpoint.isNotEmpty())
            "$trimmedEndpoint.services.ai.azure.com"
        else
            "$speechRegion.cognitiveservices.azure.com"
        return "wss://$host/voice-live/realtime?api-version=" +
               "$encodedVersion" +
               "&model=$encodedModel" +
               "&api-key=$encodedKey"
    }

    /**
     * Create an unstarted [SpeechRecognitionSession] for streaming recognition.
     *
     * @param listener receiver of the session's recognition events.
     * @param languageCode BCP-47 tag (`"en-US"`, `"zh-CN"`, …) or short code.
     */
    fun createRecognizer(
        listener: RecognitionListener,
        languageCode: String
    ): SpeechRecognitionSession {
        if (speechRegion.isBlank()) {
            throw Exception("Microsoft Speech API region is empty or invalid.")
        }

        // A short code is expanded before logging and before building the session, e.g. "ja" →
        // "ja-JP".
        val normalizedLanguage = normalizeLanguage(languageCode)
        events.info { "Creating recognizer: language=$normalizedLanguage, region=$speechRegion" }

        return SpeechRecognitionSession(
            httpClient,
            json,
            speechKey,
            speechRegion,
            normalizedLanguage,
            listener
        )
    }

    /**
     * Connect a VoiceLive / Realtime session.
     *
     * Builds the URL via [voiceLiveUrl] and the initial `session.update`
     * payload via [buildSessionUpdate], then opens the WebSocket.
     *
     * @param language language for the session (`"auto"` or empty → `"en"`).
     * @param model model id.
     * @param apiVersion VoiceLive API version.
     * @param endpoint optional resource endpoint name; region host is used when blank.
     */
    fun connectRealtime(
        language: String,
        model: String,
        apiVersion: String,
        endpoint: String,
        methodChannel: RealtimeChannel
    ): Any {
        if (speechRegion.isBlank()) throw Exception("Microsoft Speech API region is empty or invalid.")
        val wsUrl = voiceLiveUrl(model, apiVersion, endpoint)
        val sessionUpdate = buildSessionUpdate(language)

        // The URL is not logged because it carries the key in its query.
        events.info { "Connecting VoiceLive: model=$model, apiVersion=$apiVersion, endpoint=$endpoint, region=$speechRegion" }

        return VoiceLiveSession.connectWebSocket(httpClient, json, wsUrl, sessionUpdate, methodChannel)
    }

    companion object {

        /**
         * Parse a `language` option into a list of BCP-47 tags.
         *
         * Accepted shapes:
         * - `"auto"` or `""` (case-insensitive) → default 3-language candidate list
         * - comma-separated list → each entry normalized via [normalizeLanguage]
         * - single short code or BCP-47 tag → wrapped in a 1-element list
         */
        fun parseLanguages(
            language: String,
        ): List<String> {
            val normalized = language.lowercase()
            return when {
                // "auto" is matched case-insensitively.
                normalized == "auto" || language.isEmpty() ->
                    listOf("en-US", "zh-CN", "es-ES")
                // Blank entries are dropped and duplicates are removed after normalization. "en,
                // zh ,en" gives ["en-US", "zh-CN"], and ",," gives an empty list.
                language.contains(",") ->
                    language.split(",")
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .map { normalizeLanguage(it) }
                        .distinct()
                else -> listOf(normalizeLanguage(language))
            }
        }

        /**
         * `session.update` payload sent on the realtime control frame.
         * Carries the primary language subtag (`"en"` for `"auto"` / empty).
         */
        fun buildSessionUpdate(language: String): String {
            val normalized = language.lowercase()
            val langParaCode = if (normalized == "auto" || language.isEmpty()) {
                "en"
            } else {
                val lang = normalizeLanguage(language)
                // This keeps only the primary subtag, lowercased: "zh-CN" → "zh", "PT" → "PT-PT" →
                // "pt". If there is no '-', the whole tag is kept.
                lang.substringBefore('-', lang).lowercase()
            }
            return buildJsonObject {
                put("type", "session.update")
                putJsonObject("session") {
                    put("language", langParaCode)
                }
            }.toString()
        }

        /**
         * Extract `error.message` (or else `error.code`) from an Azure-style
         * `{"error": {…}}` JSON payload, falling back to [fallback].
         */
        fun extractErrorMessage(
            root: JsonObject,
            fallback: String
        ): String {
            // "error" must be an object and its "message" or "code" a primitive, or the accessors
            // throw. When both are absent, the fallback is returned.
            return root["error"]?.let { errVal ->
                errVal.jsonObject.let { errObj ->
                    errObj["message"]?.jsonPrimitive?.content
                        ?: errObj["code"]?.jsonPrimitive?.content
                }
            } ?: fallback
        }


        /**
         * Normalize a BCP-47 / short language tag to `aa-AA` form.
         *
         * Behaviour:
         * - already-long tags (contains `-`) are returned unchanged;
         * - `"auto"` / `"en"` → `"en-US"`; common `zh` / `ja` / `ko` /
         *   `es` / `fr` / `de` / `it` / `pt` / `ru` shorts get a
         *   default region;
         * - any other short code → `"<code>-<UPPERCASE(code)>"`.
         */
        fun normalizeLanguage(language: String): String {
            // Any tag with '-' is returned exactly as given, with its case unchanged.
            if (language.contains("-")) return language
            return when {
                // Only "auto" is compared case-insensitively. The short codes must match exactly,
                // and anything else is doubled, e.g. "nl" → "nl-NL".
                language.lowercase() == "auto" || language == "en" -> "en-US"
                language == "zh" -> "zh-CN"
                language == "ja" -> "ja-JP"
                language == "ko" -> "ko-KR"
                language == "es" -> "es-ES"
                language == "fr" -> "fr-FR"
                language == "de" -> "de-DE"
                language == "it" -> "it-IT"
                language == "pt" -> "pt-BR"
                language == "ru" -> "ru-RU"
                else -> "$language-${language.uppercase()}"
            }
        }
    }
}
