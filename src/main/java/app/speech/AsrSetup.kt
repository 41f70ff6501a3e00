/*
 * Builds the voice-recognition dialog and the recognition engine. AsrScreen is a composable entry
 * point: it remembers an effect and a handler built from the viewModel, and an activation flag
 * derived from the microphone state. It collects the viewModel's uiState and passes all of these
 * to a dialog built from four content lambdas. create reads the voice config from live status and
 * saved JSON, then picks either the platform engine or a Microsoft engine whose service is found
 * by a chain of name lookups. It then sets up the shared panel held by AsrPanelHolder and starts
 * whichever engine was chosen; AppPreferencesManager must be initialized first, or create throws.
 */
package app.speech

import android.app.Application
import common.models.LocalStrings
import app.asr.model.VoiceConfig
import callbacks.RefCallback
import com.calrelix.sdk.asr.client.MicrosoftSpeechClient
import app.config2.AppConfigurator
import app.logging2.LoggerHolder
import dialogs.AsrScreenLambda
import engine.AsrEngine
import engine.EngineJson
import geo.TimeZoneRegions
import io.ktor.util.toUpperCasePreservingASCIIRules
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import app.cast.LambdaSwitch
import app.log.Logger2
import app.devicecontrol.LogMessage
import microsoft.ErrorMessage
import microsoft.MicrosoftAsrEngine
import notices.StaticMessage
import panel.AsrPanel
import panels.AsrPanelHolder
import preferences.AppPreferencesManager
import recompose.AsrScreenUpdate
import remoteconfig.LocaleFetchTask
import speech.SpeechService
import app.device2.RemoteViewModel
import voice.view.state.MicrophoneState
import voice.view.state.VoiceViewComposeUiState

/**
 * ASR (speech recognition) feature. [AsrScreen] shows the recognition
 * dialog for a [VoiceViewComposeUiState], and [create] picks and starts
 * the recognition engine for the current device and settings.
 */
object AsrSetup {

    /**
     * These three fields are built once, when AsrSetup is first accessed; dismissContent and
     * helpContent below hold the same instances rather than new ones.
     */
    @JvmField
    val dialogLambda = h1.g_2(LambdaSwitch(25), false, 1486972386)

    @JvmField
    val pageLambda = h1.g_2(LambdaSwitch(26), false, 942099812)

    @JvmField
    val topBarLambda = h1.g_2(LambdaSwitch(27), false, -1664524276)

    /** The voice dialog's close and help buttons' contents. */
    @JvmField
    val dismissContent = dialogLambda

    /**
     * Same instance as pageLambda, just as dismissContent is the same instance as dialogLambda.
     */
    @JvmField
    val helpContent = pageLambda

    // region Screen

    @JvmStatic
    fun AsrScreen(
        state: VoiceViewComposeUiState,
        viewModel: RemoteViewModel,
        modifier: n1.r_2?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1436397219)
        // Bits 1-2 of changed carry the caller's knowledge of state; when they are zero the
        // composer is asked, and 4 (changed) or 2 (same) is recorded. Bits 4-5 do the same for
        // viewModel with 32 or 16.
        var dirty = if ((changed and 6) == 0) changed or (if (composer.changedInstance(state)) 4 else 2) else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(viewModel)) 32 else 16)
        }
        // currentModifier is set in both branches below and handed to the restart callback. The
        // body is skipped only when dirty masked by 0x13 equals 18, that is both arguments
        // unchanged (2 plus 16) and bit 0 clear; for example changed 0 with neither argument
        // changed gives dirty 18, and the body is skipped.
        val currentModifier: n1.r_2?
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val effectChanged = composer.changedInstance(viewModel)
            var effect = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The effect is rebuilt whenever the viewModel check is true or the slot still holds
            // the androidx.compose.runtime.Composer.Empty marker, so a new viewModel never reuses the old effect.
            if (effectChanged || effect === empty) {
                effect = ViewModelEffect(viewModel, null, 0)
                composer.updateRememberedValue(effect)
            }
            z0.q_2.h(Unit, effect as xe.n_2, composer)
            val handlerChanged = composer.changedInstance(viewModel)
            var handler = composer.rememberedValue()
            // Rebuilt under the same rule as the effect above, so the handler always wraps the
            // current viewModel.
            if (handlerChanged || handler === empty) {
                handler = ViewModelHandler(0, viewModel)
                composer.updateRememberedValue(handler)
            }
            z0.q_2.d(Unit, handler as xe.k_2, composer)
            val stateChanged = composer.changed(state)
            var activated = composer.rememberedValue()
            // The activation flag is re-derived only when state changes; between such changes the
            // same remembered object is passed to AsrScreenLambda on every recomposition.
            if (stateChanged || activated === empty) {
                activated = z0.q_2.z(state.microphoneState == MicrophoneState.Activated)
                composer.updateRememberedValue(activated)
            }
            val activatedState = activated as z0.t0
            // collected is passed, together with the viewModel and the activation flag, only to
            // the fourth content lambda; the lambdas with serials 0, 1 and 2 receive only state.
            val collected = z0.q_2.o(viewModel.uiState, composer)
            val onDismiss = state.onDismiss
            val dialogModifier = o2.j0_2.r()
            w0.n_2.a(
                onDismiss,
                h1.m_2.c(-1949266523, SpeechComposeLambda(state, 0), composer),
                dialogModifier,
                h1.m_2.c(1800828199, SpeechComposeLambda(state, 1), composer),
                h1.m_2.c(1255955625, SpeechComposeLambda(state, 2), composer),
                h1.m_2.c(983519338, AsrScreenLambda(state, collected, viewModel, activatedState, 3), composer),
                null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772976, 16272,
            )
            // In the executed branch the passed modifier is replaced by n1.o_2.b; only a skipped
            // composition keeps the caller's modifier.
            currentModifier = n1.o_2.b
        } else {
            composer.skipToGroupEnd()
            currentModifier = modifier
        }
        // When endRestartGroup returns a scope, it is given an AsrScreenUpdate carrying the same
        // arguments, so the screen can be run again with them.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.d = AsrScreenUpdate(state, viewModel, currentModifier, changed, 7)
        }
    }

    // endregion

    // region ASR client

    /**
     * Picks the platform engine when it is available and Microsoft is not
     * chosen, otherwise builds the Microsoft engine from the stored speech
     * service; sets up the ASR panel texts and starts the chosen engine.
     */
    @JvmStatic
    fun create(
        application: Application,
        defaultIsoLanguage: SelectedLanguages,
        shortLanguageCode: SelectedLanguages,
        languagesRaw: String,
    ): AsrEngine? {
        Logger2.info(LoggerHolder.logger, LogMessage(languagesRaw, 3))
        val manager = AppConfigurator.settingsFetcher
        val managerPrefs = manager.prefs
        // Starts from a copy of the live status voice config, or a default VoiceConfig when there is none.
        var voiceConfig: VoiceConfig = manager.statusState.value?.voice?.copy() ?: VoiceConfig()
        // A saved JSON config overrides the start value; if it fails to parse, the error is logged
        // and a default VoiceConfig is used as the saved one instead of aborting.
        if (!managerPrefs.voiceConfigJson.isNullOrEmpty()) {
            val savedJson = managerPrefs.voiceConfigJson!!
            val preferred: VoiceConfig = try {
                EngineJson.json.b(VoiceConfig.serializer(), savedJson) as VoiceConfig
            } catch (e: Exception) {
                Logger2.logThrowable(EngineJson.logger(), e, 3, ErrorMessage(e, 19))
                VoiceConfig()
            }
            // When the saved config equals the start value, nothing is merged or logged.
            if (voiceConfig != preferred) {
                // Values still at their defaults in the saved config keep the current ones.
                voiceConfig = VoiceConfig.merge(voiceConfig, preferredValue = preferred)
                Logger2.debug(manager.logger, ConfigMessage(voiceConfig, 1))
            }
        }
        // Each of the three prefs reads in this method rechecks initialization and throws
        // IllegalStateException if AppPreferencesManager.prefs is null.
        val appPrefs = AppPreferencesManager.prefs
            ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
        val asrType = appPrefs.asrType()
        val platformEngine = PlatformAsrEngine(languagesRaw)
        val engineRef = Ref.ObjectRef<AsrEngine?>()
        // The platform engine is used only when the device supports it and asrType is null or
        // lacks "microsoft". For example, asrType "microsoft-live" forces the Microsoft path even
        // on a supported device, and an unsupported device takes that path whatever asrType is.
        if (platformEngine.isSupported(application) && (asrType == null || !asrType.contains("microsoft"))) {
            Logger2.warn(LoggerHolder.logger, StaticMessage(28))
            engineRef.element = platformEngine
        } else {
            val regionPrefs = AppPreferencesManager.prefs
                ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
            // A null speechRegion becomes "default", which skips the region step of the lookup.
            val region = regionPrefs.speechRegion ?: "default"
            val managerLogger = manager.logger
            // serviceRef mirrors service so that RefCallback can log the result of the final
            // fallback.
            val serviceRef = Ref.ObjectRef<SpeechService?>()
            var service: SpeechService? = null
            // Lookup order: chosen region, country, stored time zone, device time zone, then the default service.
            run lookup@{
                if (region != "default") {
                    // An empty region maps to the bare name "ms-speech"; a region such as "westus"
                    // maps to "ms-speech-westus".
                    val name = if (region.length == 0) "ms-speech" else "ms-speech-" + region
                    val byRegion = manager.speechService(name)
                    service = byRegion
                    serviceRef.element = byRegion
                    if (byRegion != null) {
                        Logger2.debug(managerLogger, ServiceMessage(21, byRegion, name))
                        return@lookup
                    }
                    // A missing region service only produces a warning; the lookup then continues
                    // with the country.
                    Logger2.warn(managerLogger, LogMessage(name, 7))
                }
                // Skipped when countryCode is empty; a miss at this step falls through without
                // logging.
                if (manager.countryCode.length > 0) {
                    val byCountry = manager.speechService("ms-speech-" + manager.countryCode)
                    service = byCountry
                    serviceRef.element = byCountry
                    if (byCountry != null) {
                        Logger2.debug(managerLogger, ServiceMessage(22, byCountry, manager))
                        return@lookup
                    }
                }
                if (!managerPrefs.timeZoneId.isNullOrEmpty()) {
                    // The stored zone id is turned into a region by TimeZoneRegions and looked up
                    // with the same "ms-speech-" prefix.
                    val storedRegion = TimeZoneRegions.regionFor(managerPrefs.timeZoneId!!)
                    val byStoredZone = manager.speechService("ms-speech-" + storedRegion)
                    service = byStoredZone
                    serviceRef.element = byStoredZone
                    if (byStoredZone != null) {
                        Logger2.debug(managerLogger, ServiceMessage(27, byStoredZone, storedRegion))
                        return@lookup
                    }
                }
                // The device zone step runs whenever the earlier steps find nothing. If it misses
                // too, the unsuffixed "ms-speech" service is tried last, so service can still end
                // up null.
                val id = TimeZone.getDefault().id
                val zoneRegion = TimeZoneRegions.regionFor(id)
                val byDeviceZone = manager.speechService("ms-speech-" + zoneRegion)
                service = byDeviceZone
                serviceRef.element = byDeviceZone
                if (byDeviceZone != null) {
                    Logger2.debug(managerLogger, ServiceMessage(28, byDeviceZone, zoneRegion))
                } else {
                    serviceRef.element = manager.speechService("ms-speech")
                    Logger2.debug(managerLogger, RefCallback(serviceRef, 3))
                    service = serviceRef.element
                }
            }
            val found = service
            // A service missing its key or region is treated like no service: only a warning is
            // logged, engineRef stays null and create returns null, though the panel is still set
            // up.
            if (found != null && !found.key.isNullOrEmpty() && !found.region.isNullOrEmpty()) {
                // The locale table is requested only when it is empty; the lookup below uses
                // whatever the table holds at this point.
                if (manager.speechLocales.isEmpty()) {
                    ei.f0_2.B(manager.scope, null, null, LocaleFetchTask(manager, null, 0), 3)
                }
                // Only the first two characters of languageCode are used ("en" when it is empty),
                // and countryCode is upper-cased. For example, "de-DE" with "at" gives "de-AT",
                // which is tried first, then "de", then the fixed "en-US, zh-CN" list.
                val language = if (manager.languageCode.length == 0) "en" else manager.languageCode.take(2)
                val country = manager.countryCode.toUpperCasePreservingASCIIRules()
                val locale = "$language-$country"
                val localesRef = Ref.ObjectRef<String?>()
                localesRef.element = manager.speechLocales[locale]
                if (localesRef.element == null) {
                    localesRef.element = manager.speechLocales[language]
                }
                if (localesRef.element == null) {
                    localesRef.element = "en-US, zh-CN"
                }
                Logger2.warn(manager.logger, ServiceMessage(23, localesRef.element, "$language-$country"))
                val locales = localesRef.element
                // Live mode is only ever switched on here, when asrType starts with
                // "microsoft-live"; otherwise the merged value stands.
                if (asrType != null && asrType.startsWith("microsoft-live")) {
                    voiceConfig.liveMode = true
                }
                val timeoutPrefs = AppPreferencesManager.prefs
                    ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
                // The stored speech timeout always replaces the timeout taken from the live or
                // saved config.
                voiceConfig.timeoutMs = timeoutPrefs.speechTimeout
                Logger2.warn(LoggerHolder.logger, ConfigMessage(voiceConfig, 0))
                // The !! assertions hold because key and region were checked to be non-empty
                // above.
                val client = MicrosoftSpeechClient(found.key!!, found.region!!)
                engineRef.element = MicrosoftAsrEngine(client, voiceConfig, locales)
            } else {
                Logger2.warn(LoggerHolder.logger, StaticMessage(27))
            }
        }
        // The panel is created once and shared through AsrPanelHolder; later calls reuse it but
        // reset its title, suggestions, subtitle and subtitle map every time.
        if (AsrPanelHolder.panel == null) {
            AsrPanelHolder.panel = AsrPanel(9)
        }
        val asrPanel = AsrPanelHolder.panel!!
        asrPanel.setTitle(LocalStrings.get("tv_asr_title"))
        asrPanel.setSuggestions(LocalStrings.get("tv_asr_example"))
        asrPanel.setSubtitle(LocalStrings.get("tv_asr_subtitle_initializing"))
        asrPanel.subtitles = mapOf(
            "tv_asr_subtitle_no_results" to LocalStrings.get("tv_asr_subtitle_no_results"),
            "tv_asr_subtitle_error" to LocalStrings.get("tv_asr_subtitle_error"),
        )
        // The stop callback is given engineRef itself, not the engine, so it reads whatever
        // engineRef holds when it runs.
        asrPanel.setOnStop(RefCallback(engineRef, 2))
        val startedEngine = engineRef.element
        // start is skipped when no engine was chosen; the value returned is that same engine, or
        // null.
        startedEngine?.start(application, asrPanel, shortLanguageCode, defaultIsoLanguage)
        return engineRef.element
    }

    // endregion
}
