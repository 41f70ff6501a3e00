package microsoft

import app.asr.model.VoiceConfig
import app.transport.Transport
import app.voice.CloudAsrEngine
import com.calrelix.sdk.asr.client.FastTranscriber
import com.calrelix.sdk.asr.client.MicrosoftSpeechClient
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import realtime.RealtimeChannel
import recognition.RecognitionListener

/**
 * Azure Speech's engine: the recording goes to Voice Live when the settings ask for it, to the realtime speech
 * session in live mode, else as a WAV to fast transcription (which falls back to short-audio recognition), in
 * [locales] (the sessions: the first of them).
 */
class MicrosoftAsrEngine(
    private val client: MicrosoftSpeechClient,
    voiceConfig: VoiceConfig,
    private val locales: String?,
) : CloudAsrEngine(voiceConfig), RecognitionListener, RealtimeChannel {
    override suspend fun recognize(pcm: ByteArray): String {
        val languages = MicrosoftSpeechClient.parseLanguages(locales.orEmpty())
        val session: Transport = when {
            voiceConfig.useAzureVoiceLiveAsr -> client.connectRealtime(
                languages.first(), voiceConfig.azureVoiceLiveModel, voiceConfig.azureVoiceLiveApiVersion,
                voiceConfig.azureVoiceLiveResourceName, this,
            ) as Transport
            voiceConfig.useAzureSpeechRealtimeAsr -> client.createRecognizer(this, languages.first())
            else -> return recognizeFile(pcm)
        }
        return try {
            session.appendPcm(pcm)
            session.commit()
        } finally {
            session.close()
        }
    }

    private suspend fun recognizeFile(pcm: ByteArray): String {
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm.size)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(pcm.size).array()
        val file = File.createTempFile("audio_", ".wav").apply { writeBytes(header + pcm) }
        return try {
            FastTranscriber(client, file.path, locales.orEmpty()).transcribe()
        } finally {
            file.delete()
        }
    }
}
