package com.calrelix.sdk.asr.client

import backend.Backend
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import realtime.RealtimeChannel
import recognition.RecognitionListener
import start.Device

/** A WAV of [samples] (0.1 s of silence) whose INFO chunk says [words] (as the stand-in reads a spoken query). */
fun spokenWav(words: String, samples: ByteArray = ByteArray(3200)): ByteArray {
    fun chunk(id: String, data: ByteArray) = ByteBuffer.allocate(8 + data.size + data.size % 2).order(ByteOrder.LITTLE_ENDIAN)
        .put(id.toByteArray()).putInt(data.size).put(data).array()
    val format = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
        .putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16).array()
    val info = chunk("LIST", "INFO".toByteArray() + chunk("ICMT", words.toByteArray() + 0))
    val body = ByteArrayOutputStream().apply {
        write("WAVE".toByteArray()); write(chunk("fmt ", format)); write(info); write(chunk("data", samples))
    }.toByteArray()
    return chunk("RIFF", body)
}

@RunWith(RobolectricTestRunner::class)
class MicrosoftSpeechClientTest {
    private val device = Device.launch(backend.settings)
    private val client = MicrosoftSpeechClient("viyo-speech-key", "eastus")

    companion object {
        private val backend = Backend().start()

        @JvmStatic
        @AfterClass
        fun stop() = backend.stop()
    }

    @Test
    fun shortAudioIsRecognisedWithAToken() = runBlocking {
        val wav = File.createTempFile("query", ".wav").apply { writeBytes(spokenWav("volume up")) }
        assertEquals("volume up", FastTranscriber(client, wav.path, "en, hi").transcribe())
        val token = client.fetchAccessToken()
        assertEquals("volume up", client.recognizeAudio(wav, MicrosoftSpeechClient.parseLanguages("en"), token, client.json))
        wav.writeBytes(spokenWav("").copyOf(44))
        assertEquals("", client.recognizeAudio(wav, listOf("en-US"), token, client.json))

        // A refused key's token request fails with the service's status, and nothing is recognised.
        val refused = MicrosoftSpeechClient("wrong-key", "eastus").run {
            runCatching { recognizeAudio(wav, listOf("en-US"), fetchAccessToken(), json) }.exceptionOrNull()
        }
        assertTrue(refused?.message.orEmpty().startsWith("Failed to obtain access token from Microsoft Speech API: HTTP 401"))
        val fastRefused = runCatching { FastTranscriber(MicrosoftSpeechClient("wrong-key", "eastus"), wav.path, "en").transcribe() }
        assertTrue(fastRefused.exceptionOrNull()?.message.orEmpty().contains("Failed to obtain access token from Microsoft Speech API: HTTP 401"))
    }

    @Test
    fun streamedAudioIsRecognisedOverTheWebSockets() = runBlocking {
        val session = client.createRecognizer(object : RecognitionListener {}, "en")
        session.appendPcm(spokenWav("go home"))
        assertEquals("go home", session.commit())
        session.close()

        val live = client.connectRealtime("en", "gpt-realtime", "2025-10-01", "", object : RealtimeChannel {}) as SpeechSocketClient
        live.appendPcm(spokenWav("mute"))
        assertEquals("mute", live.commit())
        live.close()
    }
}
