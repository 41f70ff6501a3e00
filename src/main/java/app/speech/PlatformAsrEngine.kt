package app.speech

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.asr.model.ProcessResult
import app.asr.model.ResultCode
import app.logging2.LoggerHolder
import common.models.LocalStrings
import engine.AsrEngine
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import panel.AsrPanel
import voice.view.state.MicrophoneState

/** The voice view's controller over the platform's recognizer, as SpeechTask starts and stops it. */
typealias SpeechController = PlatformAsrEngine

/**
 * The platform's speech recognizer (Android's SpeechRecognizer) as an engine, in the language of [languagesRaw]
 * ("auto": the device's): its partial results show as they come, its final one goes to the attached handler, and an
 * error shows the error result.
 */
class PlatformAsrEngine(private val languagesRaw: String) : AsrEngine, RecognitionListener {
    val logger = LoggerHolder.logger
    lateinit var ui: AsrPanel
    var listening = false
    var running = false
    var recognizer: SpeechRecognizer? = null
    private var handler: InstallStateHandler? = null
    private var onListening: SelectedLanguages? = null
    private var onClose: SelectedLanguages? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun isSupported(context: Context) = SpeechRecognizer.isRecognitionAvailable(context)

    fun createRecognizerIntent() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, if (languagesRaw == "auto") Locale.getDefault().toLanguageTag() else languagesRaw)
        .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

    override fun start(application: Application, panel: AsrPanel, onListening: SelectedLanguages, onClose: SelectedLanguages) {
        ui = panel
        this.onListening = onListening
        this.onClose = onClose
        recognizer = SpeechRecognizer.createSpeechRecognizer(application).apply { setRecognitionListener(this@PlatformAsrEngine) }
        panel.onMicrophone = { SpeechTask(this, if (listening) 1 else 0).run() }
        SpeechTask(this, 0).run()
        onListening(true)
    }

    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun attach(handler: InstallStateHandler) {
        this.handler = handler
    }

    override fun stop() {
        SpeechTask(this, 1).run()
        recognizer?.destroy()
        recognizer = null
        onClose?.invoke(Unit)
    }

    override fun call(method: String) = SpeechTask(this, 1).run()

    override fun show() {}

    override fun showResult(loading: Boolean, result: ProcessResult) = ui.publishResult(loading, result)

    override fun onResult(loading: Boolean, result: ProcessResult) = showResult(loading, result)

    private fun finish() {
        listening = false
        running = false
        ui.setMode(MicrophoneState.Deactivated)
        ui.setSubtitle(LocalStrings.translate("tv_asr_subtitle_deactivated"))
        onListening?.invoke(false)
    }

    override fun onResults(results: Bundle?) {
        finish()
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()
        if (text.isEmpty()) return ui.publishResult(false, ProcessResult(ResultCode.SUBTITLE_NO_RESULTS))
        ui.setResult(text)
        scope.launch { handler?.onContentReceived(text) }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let(ui::setResult)
    }

    override fun onError(error: Int) {
        logger.warn { "ASR: the platform's recognizer failed: $error" }
        finish()
        ui.publishResult(false, ProcessResult(ResultCode.SUBTITLE_ERROR))
    }

    override fun onBeginningOfSpeech() {
        running = true
    }

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onEvent(eventType: Int, params: Bundle?) {}
}
