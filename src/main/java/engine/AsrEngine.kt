package engine

import android.app.Application
import app.logging2.LoggerHolder
import app.speech.InstallStateHandler
import app.speech.SelectedLanguages
import app.voice.VoiceViewBridge
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import panel.AsrPanel

/**
 * A speech recognition engine as the remote's voice view: started with its dialog's [AsrPanel] and the remote's
 * callbacks (the listening state, the dialog's close), stopped, and attached to the handler that takes what it
 * recognised.
 */
interface AsrEngine : VoiceViewBridge {
    fun start(application: Application, panel: AsrPanel, onListening: SelectedLanguages, onClose: SelectedLanguages)

    fun stop()

    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun attach(handler: InstallStateHandler)
}

/** Json's decodeFromString under the name R8 gave it. */
class JsonCodec(private val format: Json) {
    fun <T> b(deserializer: DeserializationStrategy<T>, text: String): T = format.decodeFromString(deserializer, text)
}

/** The engines' JSON (the saved voice settings) and their log. */
object EngineJson {
    val json = JsonCodec(Json { ignoreUnknownKeys = true })

    fun logger() = LoggerHolder.logger
}
