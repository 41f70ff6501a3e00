package com.calrelix.sdk.asr.client

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import kotlinx.coroutines.launch
import speech.buildPayload

/**
 * Order matters: config text frame, then WAV header, then the ready signal, then audio and commits
 * until audioChannel closes.
 */
internal suspend fun DefaultClientWebSocketSession.startSession(client: SpeechRecognitionSession, requestId: String) {
    // Insertion order is kept, so the JSON list reads ["zh-CN","en-US"].
    val languages = linkedSetOf("zh-CN", "en-US")
    val message = """
        {
          "context": {
            "system": {
              "version": "1.0.00000"
            },
            "os": {
              "platform": "Kotlin",
              "name": "KtorClient",
              "version": "1.0"
            },
            "service": {
              "continuousLanguageId": true,
              "autoDetectSourceLanguages": {
                "languages": ${languages.joinToString("\",\"", "[\"", "\"]")}
              }
            }
          }
        }
        """.trimIndent()
    // 1. Send a speech.config message
    outgoing.send(Frame.Text("Path: speech.config\r\nX-RequestId: $requestId\r\nX-Timestamp: ${Instant.now()}\r\nContent-Type: application/json\r\n\r\n$message"))
    // 2. Send a WAV header
    val wavHeader = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        // Little-endian 44-byte header for 16 kHz mono 16-bit PCM: byte rate 16000 × 2 = 32000,
        // block align 2.
        put("RIFF".toByteArray())
        putInt(2147479588) // Placeholder RIFF chunk size (data size + 36)
        put("WAVE".toByteArray())
        put("fmt ".toByteArray())
        putInt(16) // chunk size
        putShort(1) // PCM format
        putShort(1) // 1 channel (mono)
        putInt(16000) // sample rate
        putInt(16000 * 2) // byte rate (sampleRate * numChannels * bitsPerSample / 8)
        putShort(2) // block align (numChannels * bitsPerSample / 8)
        putShort(16) // bits per sample
        put("data".toByteArray())
        putInt(2147479552) // Placeholder for data size
    }

    outgoing.send(Frame.Binary(true, buildPayload(requestId, "audio/x-wav", wavHeader.array())))

    // Non-suspending: the session is ready once the header is out.
    client.resultChannel.complete(Unit)

    // 3. Forwards audio chunks to the WebSocket
    val receiveJob = launch { client.receiveFrames(this@startSession) }
    try {
        for (event in client.audioChannel) {
            when (event) {
                is AppendPcmAudio -> {
                    // Empty PCM is skipped rather than sent as an empty audio frame.
                    if (event.pcm.isEmpty()) continue
                    outgoing.send(Frame.Binary(true, buildPayload(requestId, null, event.pcm)))
                }

                is CommitEvent -> {
                    // Set before the commit frame goes out, so a reply handled by the receive job
                    // finds this target.
                    client.responseChannel = event.result
                    client.logger.verbose { "Azure Speech realtime: commit" }
                    // A commit is an audio frame with no body.
                    outgoing.send(Frame.Binary(true, buildPayload(requestId, null, null)))
                }
            }
        }
    } finally {
        // The receive job stops once the audio loop ends, normally or by exception.
        receiveJob.cancel()
    }
}
