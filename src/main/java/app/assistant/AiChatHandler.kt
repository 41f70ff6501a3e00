/*
 * Routes a user chat message to an AI provider, parses the provider's JSON reply into a
 * classification, and acts on it. The first call fills the shared ChannelHolder with user, locale,
 * repository and callbacks, decodes the AI config, and splits prompt templates into named sections
 * stored in AiDefaults. For the TV_CONTROL feature it walks the configured providers in order,
 * creating and caching each provider's manager on first use, and uses the first one that yields a
 * manager. The reply has its code fences stripped and is decoded into ClassifierResultData, then
 * dispatched: TV-control results go to the action executor, greeting and unknown get localized
 * text, and other entities launch the assistant app entry with the message in its extras. The
 * latest dispatched classification is exposed through configFlow, so processPendingResult can
 * replay it with the stored last input, and providers can clear it through closeHandler.
 */
package app.assistant

import ai.config.AiConfig
import ai.config.AiDefaults
import ai.config.AiFeatureName
import ai.config.AiProviderType
import ai.config.AiResultCode
import ai.config.ChannelHolder
import ai.config.ClassifierResultData
import ai.config.ProcessResult
import app.ai.CloudAiClient
import app.ai.GenerativeClient
import app.ai.HostedAiManager
import app.ai.NativeAiManager
import app.ai.NoOpCloudAi
import app.ai.WeatherAi
import app.analytics.AppLoggerHolder
import app.chat2.ConversationRepository
import app.config2.AppConfigurator
import app.config3.ConfigManager
import app.coroutine3.ErrorBodyParser
import app.log.Logger2
import app.log.createLogger
import app.log.error
import app.log.info
import app.log.warn
import app.remote2.LaunchApp
import com.google.android.gms.internal.measurement.ActionExecutor
import common.models.ConfigKey
import common.models.LocalStrings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import numeric.m_2

/**
 * Sends user messages to the configured AI provider and acts on the classified result.
 */
class AiChatHandler(
    private val chatMessageRepository: ConversationRepository,
    private val localeSettings: ConfigManager,
) {

    /**
     * Resolved when the handler is constructed; construction fails with the given message if the
     * value is null.
     */
    private val appPreferences = tl.c_2.a ?: error("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
    /**
     * Cached launch-app entry, filled by loadConversation once the registry has it and never reset
     * by this class.
     */
    private var conversation: LaunchApp? = null
    private val logger: Logger2 = createLogger("Nexolt")
    /**
     * Shared provider state, filled once on the first message; its initialized flag keeps the
     * setup from running again.
     */
    private val aiState = ChannelHolder()
    /**
     * Holds the classification waiting to be acted on; null means nothing is pending.
     */
    private val configState = MutableStateFlow<ClassifierResultData?>(null)
    val configFlow = configState.asStateFlow()
    /**
     * Fetched lazily from AppConfigurator.tracker on the first classified result, then reused.
     */
    private var actionExecutor: ActionExecutor? = null

    /**
     * Lookup handed to providers through aiState; it logs only non-empty endpoints but returns the
     * value even when it is empty.
     */
    private val apiEndpoint = { api: String ->
        val endpoint = localeSettings.getApi(api)
        if (endpoint.isNotEmpty()) {
            logger.info { "$api: $endpoint" }
        }
        endpoint
    }
    /**
     * Most recent message, reused by processPendingResult as both the prompt and the content
     * extra.
     */
    private var lastInput: String = ""
    /**
     * Passed to providers so they can clear the pending result; the exception argument is ignored.
     */
    private val closeHandler: suspend (Exception?) -> Unit = {
        configState.value = null
    }


    /** Process a user message and get an AI response. */
    suspend fun handleUserMessage(
        message: String,
    ): ProcessResult {
        // Stored before any early return, so a later processPendingResult uses this message even
        // if this call ends without a result.
        lastInput = message
        val feature = AiFeatureName.TV_CONTROL

        val aiMgr = if (feature == null) {
            logger.warn { "No feature selected for AI chat request" }
            null
        } else {
            // Setup runs only until initialized is set, so region, language or config changes made
            // after the first message are not picked up here.
            if (!aiState.initialized) {
                aiState.userId = appPreferences.countryByIp!!
                aiState.region = localeSettings.region
                aiState.language = localeSettings.language
                aiState.chatRepo = chatMessageRepository
                aiState.closeHandler = closeHandler
                aiState.apiEndpoint = apiEndpoint
                val aiConfigJson = localeSettings.getApiList(ConfigKey.AI_CONFIG)
                val aiPromptsJson = localeSettings.getApiList(ConfigKey.PROMPT_DATA)
                // A malformed AI_CONFIG falls back to AiConfig() defaults and setup still
                // completes, so the parse is not retried on later calls.
                try {
                    aiState.aiConfig = AppLoggerHolder
                        .lazyValue
                        .decodeFromString<AiConfig>(aiConfigJson)
                } catch (e: Exception) {
                    createLogger(AppLoggerHolder.tagPrefix + "AiMgr").error {
                        "Failed to parse AI config: ${e.message}"
                    }
                    aiState.aiConfig = AiConfig()
                }
                // Empty prompt data leaves AiDefaults.defaultResponse as it was.
                if (aiPromptsJson.isNotEmpty()) {
                    val r = aiState.region.orEmpty()
                    val l = aiState.language.orEmpty()
                    // Prompt data is split into sections, each started by a "[name]" line.
                    val parseBlock = fun(json: String) {
                        var p = json
                        // Placeholders match case-insensitively, so {{REGION}} is replaced too; an
                        // empty region or language leaves its placeholder in the text.
                        if (r.isNotEmpty()) p = p.replace("{{region}}", r, ignoreCase = true)
                        if (l.isNotEmpty()) p = p.replace("{{language}}", l, ignoreCase = true)
                        val map = mutableMapOf<String, StringBuilder>()
                        var curr = ""
                        p.lines().forEach { ln ->
                            val trim = ln.trim()
                            // Example: lines "[greet]", "Hi {{region}}", "[bye]" with region "US"
                            // give greet -> "Hi US" and bye -> "". Lines before the first header
                            // are dropped, and "[]" makes curr empty, so lines after it are
                            // dropped until the next named header.
                            if (trim.startsWith("[") && trim.endsWith("]")) {
                                curr = trim.substringAfter("[").substringBefore("]")
                                // A repeated section name starts a fresh builder, so only the last
                                // section with that name survives.
                                if (curr.isNotEmpty()) map[curr] = StringBuilder()
                            } else if (curr.isNotEmpty()) {
                                map[curr]?.appendLine(ln)
                            }
                        }
                        val finalMap = mutableMapOf<String, String>()
                        // Each section is trimmed, and the finished map replaces
                        // AiDefaults.defaultResponse as a whole.
                        map.forEach { (k, v) -> finalMap[k] = v.toString().trim() }
                        AiDefaults.defaultResponse = finalMap
                    }
                    parseBlock(aiPromptsJson)
                }
                aiState.initialized = true
            }
            if (aiState.initialized) {
                val config = aiState.aiConfig
                // A feature that is missing or has no providers ends the call with NO_AGENT.
                val featureConfig = config.features[feature.value]
                if (featureConfig == null) {
                    AppLoggerHolder.logger.error { "Feature $feature is not configured" }
                    null
                } else if (featureConfig.providers.isEmpty()) {
                    AppLoggerHolder.logger.error { "Feature $feature has no providers" }
                    null
                } else {
                    var found: GenerativeClient? = null
                    // Providers are tried in listed order; the loop variable shadows the outer
                    // config.
                    for (config in featureConfig.providers) {
                        // An entry resolved on an earlier call reuses its cached provider config;
                        // otherwise providerId is looked up in the global provider list, and an
                        // unknown id gives null so the loop moves on.
                        val p = config.provider ?: run {
                            val id = config.providerId
                            val pc = aiState.aiConfig.providers.firstOrNull { it.id == id }
                            if (pc == null) null
                            else {
                                // Provider configs are shared by id, so a manager created for one
                                // feature entry is reused by others. An unsupported type is still
                                // marked initiated with a null manager, so creating it is not
                                // retried.
                                val resolved = if (pc.isInitiated) pc else {
                                    val mgr: GenerativeClient? = when (pc.providerType) {
                                        AiProviderType.NATIVE.name -> NativeAiManager(aiState.chatRepo)
                                        AiProviderType.OPENAI.name -> {
                                            CloudAiClient()
                                        }
                                        AiProviderType.CALRELIX.name -> HostedAiManager()
                                        AiProviderType.DOUBAO.name -> {
                                            aiState.apiEndpoint("AiExecReportApi")
                                            NoOpCloudAi()
                                        }
                                        AiProviderType.WEATHER.name -> {
                                            WeatherAi(
                                                chatRepository = aiState.chatRepo
                                            )
                                        }
                                        else -> {
                                            AppLoggerHolder.logger.warn { "Unsupported AI provider: ${pc.providerType}" }
                                            null
                                        }
                                    }
                                    // A new manager receives the user, region and language, then
                                    // the provider config and close handler, before its first use.
                                    mgr?.let {
                                        it.recordEvent(aiState.userId, aiState.region, aiState.language)
                                        it.deliverResponse(pc, aiState.closeHandler)
                                    }
                                    pc.manager = mgr
                                    pc.isInitiated = true
                                    pc
                                }
                                config.provider = resolved
                                resolved
                            }
                        }
                        // Entries without a manager are skipped; the first one with a manager gets
                        // this entry's params for the feature and is used.
                        val mgr = p?.manager
                        if (mgr != null) {
                            mgr.recordHeaders(feature, config.params)
                            found = mgr
                            break
                        }
                    }
                    found ?: run {
                        AppLoggerHolder.logger.error { "No provider could be instantiated for feature $feature" }
                        null
                    }
                }
            } else {
                AppLoggerHolder.logger.error { "AI manager not initialized" }
                null
            }
        }

        // NO_AGENT covers an unconfigured feature, an empty provider list, and providers that
        // could not be created.
        if (aiMgr == null) {
            return ProcessResult(AiResultCode.NO_AGENT)
        }

        val raw = aiMgr.generateContent(feature, message)

        // Cleared before parsing, so an empty or unparsable reply leaves no stale pending result
        // for processPendingResult.
        configState.value = null
        val cls = raw?.let { str ->
            if (str.isEmpty()) return@let null
            // Drop Markdown code fence lines around the JSON.
            val clean = str.lines()
                .filter { it.trim() != "```json" && it.trim() != "```" }
                .joinToString("\n")
            val normalized = m_2.o0(clean)
            try {
                // A decoding failure is logged and treated like an empty reply.
                ErrorBodyParser.json.decodeFromString<ClassifierResultData>(normalized)
            } catch (e: Exception) {
                AppLoggerHolder.logger.error(e) {
                    "Failed to parse classifier result: ${e.message}"
                }
                null
            }
        }

        val entity = cls?.entity

        // A null or empty reply, a parse failure, or a missing entity all give CLASSIFIED_EMPTY.
        if (cls == null || entity.isNullOrEmpty()) {
            return ProcessResult(AiResultCode.CLASSIFIED_EMPTY)
        }

        logger.info { "Classified result: $cls" }

        if (actionExecutor == null) {
            actionExecutor = AppConfigurator.tracker
        }

        // Only TV_CONTROL and launch results are stored as pending; greeting and unknown return
        // translated text and leave configState null.
        if (entity == AiFeatureName.TV_CONTROL.value) {
            configState.value = cls
            return ProcessResult(result = actionExecutor!!.z(cls, lastInput))
        } else if (entity == "greeting") {
            val m = LocalStrings.translate("ai_result_is_greeting")
            return ProcessResult(result = m)
        } else if (entity == "unknown") {
            val m = LocalStrings.translate("aiUnknownIntention")
            return ProcessResult(result = m)
        }

        // Any other entity launches the assistant entry; if the entry or its extras are missing,
        // RESULT_EMPTY is returned and nothing is stored as pending.
        loadConversation()
        if (conversation?.extra.isNullOrEmpty()) {
            val m = LocalStrings.translate("vaLaunchAppConfiguredError")
            return ProcessResult(AiResultCode.RESULT_EMPTY, m)
        }
        configState.value = cls
        // The extras are copied, so the cached conversation is not changed; content gets the raw
        // message.
        val extraMap = conversation!!.extra!!.toMutableMap()
        extraMap["content"] = message
        // Entity is already known to be non-empty and not "unknown" here, so case is always set.
        if (entity.isNotEmpty() && entity != "unknown") {
            extraMap["case"] = entity
        }
        val updatedApp = conversation!!.copy(
            prompt = lastInput,
            description = cls.descriptionI18n ?: "",
            extra = extraMap
        )
        val result = AppConfigurator.repository.launchApp(updatedApp, false)
        return ProcessResult(result = result.toString())
    }

    /** Loads the assistant launch app configuration once it is available. */
    fun loadConversation() {
        // Looks up only while nothing is cached; a null registry state or a missing "rida_va"
        // entry leaves it null, and the next call tries again.
        if (conversation == null) {
            val value = localeSettings.appRegistry.state.value
            if (value != null) {
                val entry = value.apps["rida_va"]
                if (entry != null) {
                    conversation = entry.data
                }
            }
        }
    }

    /**
     * Replays the pending classification using lastInput instead of a new message; with nothing
     * pending it returns CLASSIFIED_EMPTY.
     */
    suspend fun processPendingResult(): ProcessResult {
        val pending = configState.value
            ?: return ProcessResult(AiResultCode.CLASSIFIED_EMPTY)

        val entity = pending.entity
        if (entity == AiFeatureName.TV_CONTROL.value) {
            configState.value = pending
            return ProcessResult(
                result = actionExecutor!!.z(pending, lastInput)
            )
        }

        loadConversation()
        if (conversation?.extra.isNullOrEmpty()) {
            val m = LocalStrings.translate("vaLaunchAppConfiguredError")
            return ProcessResult(AiResultCode.RESULT_EMPTY, m)
        }
        configState.value = pending
        val extraMap = conversation!!.extra!!.toMutableMap()
        extraMap["content"] = lastInput
        // The pending entity can be null here, and then case is left out of the extras.
        if (!entity.isNullOrEmpty() && entity != "unknown") {
            extraMap["case"] = entity
        }
        val updatedApp = conversation!!.copy(
            prompt = lastInput,
            description = pending.descriptionI18n ?: "",
            extra = extraMap
        )
        val result = AppConfigurator.repository.launchApp(updatedApp, false)
        return ProcessResult(result = result.toString())
    }

}
