package app.voice

import android.app.Application
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import app.asr.model.ProcessResult
import app.asr.model.ResultCode
import app.asr.model.VoiceConfig
import app.audio.RecordedAudioChunk
import app.audio.TrimLogMessage
import app.logging2.LoggerHolder
import kotlin.jvm.internal.Ref
import app.prefs2.AppPrefs
import app.speech.InstallStateHandler
import app.speech.SelectedLanguages
import common.models.LocalStrings
import engine.AsrEngine
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import panel.AsrPanel
import voice.view.state.MicrophoneState

/**
 * An engine that records the query from the microphone (16 kHz mono 16-bit PCM, in 100 ms chunks) and has a cloud
 * service recognise it ([recognize]). A recording ends after the settings' silence interval once speech has begun
 * (a chunk louder than their silence threshold), after their initial silence timeout with no speech, when the
 * microphone gives no more, at their time per session, when another app takes the audio focus that it holds while it
 * records (without the focus it doesn't record), or when listening stops; its silence is trimmed as the settings ask.
 * The day's recordings may last at most the settings' time per day: past it the engine doesn't listen and the dialog
 * shows the error result. What is recognised goes to the attached handler.
 */
abstract class CloudAsrEngine(protected val voiceConfig: VoiceConfig) : AsrEngine {
    @JvmField
    val logger = LoggerHolder.logger
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var recordingJob: Job? = null
    private var panel: AsrPanel? = null
    @Suppress("EXPOSED_PROPERTY_TYPE")
    @JvmField
    var resultCallback: InstallStateHandler? = null
    private lateinit var audio: AudioManager
    private val focusListener = AudioFocusListener(this)
    private var onListening: SelectedLanguages? = null
    private var onClose: SelectedLanguages? = null

    @Volatile
    private var listening = false

    /** The text of the query in [pcm]; empty when nothing was recognised. */
    abstract suspend fun recognize(pcm: ByteArray): String

    override fun start(application: Application, panel: AsrPanel, onListening: SelectedLanguages, onClose: SelectedLanguages) {
        this.panel = panel
        audio = application.getSystemService(AudioManager::class.java)!!
        this.onListening = onListening
        this.onClose = onClose
        panel.onMicrophone = { if (listening) listening = false else listen(panel) }
        listen(panel)
    }

    @Suppress("EXPOSED_PARAMETER_TYPE")
    override fun attach(handler: InstallStateHandler) {
        resultCallback = handler
    }

    override fun stop() {
        listening = false
        onClose?.invoke(Unit)
    }

    /** The remote's calls by name: hiding the voice view stops listening. */
    override fun call(method: String) {
        listening = false
    }

    /** The dialog shows while the remote's voice view is visible. */
    override fun show() {}

    override fun showResult(loading: Boolean, result: ProcessResult) {
        panel?.publishResult(loading, result)
    }

    override fun onResult(loading: Boolean, result: ProcessResult) = showResult(loading, result)

    private fun listen(panel: AsrPanel) {
        val prefs = AppPrefs.store!!
        val today = LocalDate.now().toString()
        val usedToday = if (prefs.voiceUsageDay == today) prefs.voiceUsageMs else 0L
        if (usedToday >= voiceConfig.maxTimePerDay) {
            logger.warn { "ASR: the day's voice time ($usedToday ms) is used up" }
            panel.publishResult(false, ProcessResult(ResultCode.SUBTITLE_ERROR))
            return
        }
        if (audio.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            logger.warn(null, LogMessageSupplier(1))
            panel.publishResult(false, ProcessResult(ResultCode.SUBTITLE_ERROR))
            return
        }
        logger.debug(LogMessageSupplier(3))
        listening = true
        panel.publishResult(false, ProcessResult())
        panel.setResult("")
        panel.setMode(MicrophoneState.Activated)
        panel.setSubtitle(LocalStrings.translate("tv_asr_subtitle_listening"))
        onListening?.invoke(true)
        recordingJob = scope.launch {
            val chunks = try {
                record()
            } catch (e: Exception) {
                logger.error(e, 3, ErrorMessageSupplier(e, 10))
                null
            }
            listening = false
            audio.abandonAudioFocus(focusListener)
            logger.debug { "Audio focus abandoned." }
            panel.setMode(MicrophoneState.Deactivated)
            panel.setSubtitle(LocalStrings.translate("tv_asr_subtitle_deactivated"))
            onListening?.invoke(false)
            if (chunks == null) return@launch panel.publishResult(false, ProcessResult(ResultCode.SUBTITLE_ERROR))
            prefs.voiceUsageDay = today
            prefs.voiceUsageMs = usedToday + chunks.size * CHUNK_MS
            val pcm = trim(chunks).fold(ByteArray(0)) { all, chunk -> all + chunk.data }
            panel.publishResult(true, ProcessResult())
            val text = try {
                recognize(pcm)
            } catch (e: Exception) {
                logger.error(e, 3, ErrorMessageSupplier(e, 10))
                panel.publishResult(false, ProcessResult(ResultCode.SUBTITLE_ERROR))
                return@launch
            }
            if (text.isEmpty()) return@launch panel.publishResult(false, ProcessResult(ResultCode.SUBTITLE_NO_RESULTS))
            panel.setResult(text)
            resultCallback?.onContentReceived(text)
        }
    }

    /** Ends the recording ([reason]: why); what it holds goes to recognition and [callback] as when it ends by itself. */
    @Suppress("UNUSED_PARAMETER", "EXPOSED_PARAMETER_TYPE")
    fun stopRecordingSafely(reason: String, callback: InstallStateHandler?) {
        logger.info { "ASR: recording stopped ($reason)" }
        listening = false
    }

    private fun level(chunk: ByteArray) =
        (0 until chunk.size / 2).sumOf { abs((chunk[2 * it].toInt() and 0xff) or (chunk[2 * it + 1].toInt() shl 8)) } / maxOf(1, chunk.size / 2)

    private fun record(): List<RecordedAudioChunk> {
        val size = maxOf(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), CHUNK_BYTES)
        val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        val chunks = mutableListOf<RecordedAudioChunk>()
        var lastSpeech = -1L
        try {
            recorder.startRecording()
            while (listening) {
                val buffer = ByteArray(CHUNK_BYTES)
                val read = recorder.read(buffer, 0, buffer.size)
                if (read <= 0) break
                val position = chunks.size * CHUNK_MS
                val data = buffer.copyOf(read)
                chunks += RecordedAudioChunk(data, System.currentTimeMillis(), position)
                if (level(data) > voiceConfig.silenceThreshold) lastSpeech = position
                val heard = position + CHUNK_MS
                if (heard >= voiceConfig.maxTimePerSession) break
                if (lastSpeech < 0 && heard >= voiceConfig.initialSilenceTimeout) break
                if (lastSpeech >= 0 && heard - lastSpeech - CHUNK_MS >= voiceConfig.silenceInterval) break
            }
        } finally {
            try {
                recorder.stop()
            } finally {
                recorder.release()
            }
        }
        return chunks
    }

    /** [chunks] less the silence before the speech beyond the settings' head, and after it beyond their tail (-1: kept). */
    private fun trim(chunks: List<RecordedAudioChunk>): List<RecordedAudioChunk> {
        val speech = chunks.indices.filter { level(chunks[it].data) > voiceConfig.silenceThreshold }
        if (speech.isEmpty()) return chunks
        val first = if (voiceConfig.trimSilenceHead < 0) 0 else maxOf(0, speech.first() - (voiceConfig.trimSilenceHead / CHUNK_MS).toInt())
        val last = if (voiceConfig.trimSilenceTail < 0) chunks.size - 1
            else minOf(chunks.size - 1, speech.last() + (voiceConfig.trimSilenceTail / CHUNK_MS).toInt())
        val total = chunks.size * CHUNK_MS
        val start = first * CHUNK_MS
        val end = (last + 1) * CHUNK_MS
        val speechStart = speech.first() * CHUNK_MS
        logger.debug(TrimLogMessage(total, Ref.ObjectRef<Long?>().apply { element = speechStart }, (speech.last() + 1) * CHUNK_MS, voiceConfig,
            voiceConfig.trimSilenceTail >= 0, voiceConfig.trimSilenceTail, start, speechStart - start, end, start, total - end))
        return chunks.subList(first, last + 1)
    }

    companion object {
        const val RATE = 16000
        const val CHUNK_MS = 100L
        const val CHUNK_BYTES = RATE * 2 / 10
    }
}
