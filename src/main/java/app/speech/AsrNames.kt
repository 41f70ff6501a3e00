package app.speech

import androidx.lifecycle.viewModelScope
import app.asr.model.VoiceConfig
import app.config3.ConfigManager
import app.device2.RemoteViewModel
import app.media2.DebouncedAction
import app.prefs2.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlin.coroutines.Continuation

/*
 * The names that the voice setup reads: the voice settings' live mode (the streaming recognition) and silence
 * timeout, and the preferences under the names that it gives them.
 */

internal var VoiceConfig.liveMode: Boolean
    get() = useAzureSpeechRealtimeAsr
    set(value) {
        useAzureSpeechRealtimeAsr = value
    }

internal var VoiceConfig.timeoutMs: Long
    get() = silenceInterval
    set(value) {
        silenceInterval = value
    }

internal val AppPrefs.voiceConfigJson get() = voiceConfig

internal val AppPrefs.timeZoneId get() = timezoneByIp

internal fun AppPrefs.asrType() = asrType

internal val AppPrefs.speechRegion get() = msSpeechRegion

internal val AppPrefs.speechTimeout get() = speechSilenceDuration

/** [current], with each value that [preferredValue] sets to other than its default. */
fun VoiceConfig.Companion.merge(current: VoiceConfig, preferredValue: VoiceConfig): VoiceConfig {
    val all = Json { encodeDefaults = true }
    val base = all.encodeToJsonElement(serializer(), current).jsonObject
    val set = Json.encodeToJsonElement(serializer(), preferredValue).jsonObject
    return all.decodeFromJsonElement(serializer(), JsonObject(base + set))
}

/** The remote's side of an engine: kind 27 hears when it listens or stops (the voice view's inactivity timer), 26 closes the voice view. */
class ActionType(private val kind: Int, private val viewModel: RemoteViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 26) return viewModel.hideVoiceView()
        if (value == true) viewModel.voiceRecognizer.job?.cancel() else DebouncedAction.schedule(viewModel.voiceRecognizer, "", 0)
    }
}

typealias SelectedLanguages = ActionType

/** The voice setup's log lines of its settings: 0 the settings of the Microsoft engine, 1 those merged with the saved ones. */
internal typealias ConfigMessage = AsrConfigLogMessage

/**
 * The voice setup's log lines of the speech service that it found, by [kind], with what it looked under: the first
 * commit's lines of its node lookup (SwitchLambda's 21 and 22, SwitchedLambda's 27 and 28) and of its locales (23).
 */
internal class ServiceMessage(private val kind: Int, private val service: Any?, private val subject: Any?) : () -> Any? {
    override fun invoke() = when (kind) {
        21 -> "getApiNodeByRegionOrTimezone return $service based on preferences value: $subject"
        22 -> "getApiNodeByRegionOrTimezone return $service based on region: ${(subject as ConfigManager).region}"
        23 -> "getMsSpeechLanguages use final language: $service based on $subject"
        27 -> "getApiNodeByRegionOrTimezone return $service based on timezoneByIp: $subject"
        else -> "getApiNodeByRegionOrTimezone return $service based on local timezone: $subject"
    }
}
