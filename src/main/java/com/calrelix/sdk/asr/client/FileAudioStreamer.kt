/*
 * Drives one file transcription over an open Realtime WebSocket. It sends the session
 * configuration and waits for it to be accepted, then streams the PCM as base64 append events,
 * commits the buffer and waits for one terminal event. Results leave only through transcriptRef
 * and errorRef, which the caller reads after the socket closes. Both waits ignore frames that are
 * not text and events of other types, and a malformed JSON payload throws out of stream.
 */
package com.calrelix.sdk.asr.client

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.Base64
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal class FileAudioStreamer(
    private val client: MicrosoftSpeechClient,
    private val pcmBytes: ByteArray,
    private val sessionUpdateJson: String,
    private val transcriptRef: Ref.ObjectRef<String>,
    private val errorRef: Ref.ObjectRef<String?>,
) {
    suspend fun stream(session: DefaultClientWebSocketSession) {
        val json = client.json
        RealtimeEventLogger.log("file-asr", "session.update (pcm16 16kHz mono, azure-speech)")
        // The session.update goes first, and no audio is sent until session.updated arrives.
        session.send(Frame.Text(sessionUpdateJson))

        // One second of 16 kHz mono 16-bit PCM per append.
        val chunkSize = 32000
        var offset = 0
        var chunkIndex = 0

        // Wait until the service confirms the session configuration.
        while (true) {
            val frame = session.incoming.receive()
            if (frame is Frame.Text) {
                val payload = frame.readText()
                RealtimeEventLogger.logRawEvent("file-asr", payload, json)
                val event = json.parseToJsonElement(payload).jsonObject
                when (event["type"]?.jsonPrimitive?.contentOrNull) {
                    "session.updated" -> break
                    "error" -> {
                        errorRef.element = MicrosoftSpeechClient.extractErrorMessage(event, payload)
                        // Returns before any audio is sent, leaving transcriptRef unset.
                        return
                    }
                }
            }
        }

        // Chunks are sent back to back without waiting for replies. Example: 70,000 bytes go out
        // as chunks 0, 1 and 2 of 32,000, 32,000 and 6,000 bytes.
        while (offset < pcmBytes.size) {
            val end = minOf(offset + chunkSize, pcmBytes.size)
            val chunkBytes = pcmBytes.copyOfRange(offset, end)
            val audioBase64 = Base64.getEncoder().encodeToString(chunkBytes)
            RealtimeEventLogger.log(
                "file-asr",
                "input_audio_buffer.append chunk=${chunkIndex} pcmBytes=${chunkBytes.size} base64Chars=${audioBase64.length}",
            )
            val appendJson = buildJsonObject {
                put("type", "input_audio_buffer.append")
                put("audio", audioBase64)
            }
            session.send(Frame.Text(appendJson.toString()))
            offset = end
            chunkIndex++
        }

        RealtimeEventLogger.log("file-asr", "input_audio_buffer.commit")
        // The commit is sent once and only after the last append, so it covers every chunk sent
        // above.
        session.send(Frame.Text("{\"type\":\"input_audio_buffer.commit\"}"))

        // Wait for the transcription result or a failure.
        while (true) {
            val frame = session.incoming.receive()
            if (frame is Frame.Text) {
                val payload = frame.readText()
                RealtimeEventLogger.logRawEvent("file-asr", payload, json)
                val event = json.parseToJsonElement(payload).jsonObject
                when (event["type"]?.jsonPrimitive?.contentOrNull) {
                    "conversation.item.input_audio_transcription.completed" -> {
                        // A completed event without a transcript field stores an empty string.
                        transcriptRef.element = event["transcript"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        break
                    }
                    "conversation.item.input_audio_transcription.failed" -> {
                        // Falls back to the raw payload when the event has no error.message
                        // string.
                        errorRef.element = event["error"]?.jsonObject?.get("message")?.jsonPrimitive?.contentOrNull ?: payload
                        break
                    }
                    "error" -> {
                        errorRef.element = MicrosoftSpeechClient.extractErrorMessage(event, payload)
                        break
                    }
                }
            }
        }
    }
}
