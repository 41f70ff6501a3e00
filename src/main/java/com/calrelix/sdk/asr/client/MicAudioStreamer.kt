/*
 * Forwards microphone input from owner.outgoing onto the WebSocket until that source ends. Each
 * AppendPcmChunk becomes a base64 append event and each CommitStatus becomes a commit. Sends keep
 * the order in which inputs arrive, so a commit follows every chunk queued before it.
 */
package com.calrelix.sdk.asr.client

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import java.util.Base64
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class MicAudioStreamer(
    private val owner: SpeechSocketClient,
    private val session: DefaultClientWebSocketSession,
) {
    suspend fun run() {
        for (input in owner.outgoing) {
            when (input) {
                is AppendPcmChunk -> {
                    // Each chunk is sent as given, with no splitting or size limit here.
                    val audioBase64 = Base64.getEncoder().encodeToString(input.pcm)
                    RealtimeEventLogger.log(
                        "mic-stream",
                        "input_audio_buffer.append pcmBytes=${input.pcm.size} base64Chars=${audioBase64.length}",
                    )
                    val appendJson = buildJsonObject {
                        put("type", "input_audio_buffer.append")
                        put("audio", audioBase64)
                    }
                    session.send(Frame.Text(appendJson.toString()))
                }
                is CommitStatus -> {
                    // The result holder is stored on owner before the commit is sent, so it is
                    // already in place when the service can answer that commit.
                    owner.pendingTranscript = input.result
                    RealtimeEventLogger.log("mic-stream", "input_audio_buffer.commit")
                    session.send(Frame.Text("{\"type\":\"input_audio_buffer.commit\"}"))
                }
            }
        }
    }
}
