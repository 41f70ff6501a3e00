/*
 * Drives a client's WebSocket session in two phases that share state with SpeechSocketClient. The
 * handshake phase sends the session configuration and waits for a session.updated event, then
 * completes client.connected, which appendPcm and commit wait on; a closed socket or timeout
 * completes it exceptionally instead. The streaming phase runs MicAudioStreamer in a child
 * coroutine while this loop turns transcription events into results for client.pendingTranscript.
 */
package com.calrelix.sdk.asr.client

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * One live WebSocket session: sends `session.update`, waits up to 30 s for the service's
 * acknowledgement, then streams the client's queued audio while reading transcription events
 * until the socket closes.
 */
internal suspend fun DefaultClientWebSocketSession.receiveLoop(client: SpeechSocketClient) {
    RealtimeEventLogger.logDescription("mic-stream", "session.update (pcm16 16kHz mono, azure-speech)")
    send(Frame.Text(client.sessionUpdateJson))

    // Set when the socket closes before the session is acknowledged; the session then ends here.
    var handshakeFailed = false
    // Only text frames are examined, and events other than session.updated are logged and skipped.
    // If the incoming channel ends first the flag is set, and after 30 s the block yields null, so
    // both cases fail the handshake.
    val handshakeResult = withTimeoutOrNull(30000L) {
        for (frame in incoming) {
            if (frame !is Frame.Text) continue
            val rawEventStr = frame.readText()
            RealtimeEventLogger.logRawEvent("mic-stream", rawEventStr, client.jsonParser)
            val type = client.jsonParser.parseToJsonElement(rawEventStr).jsonObject["type"]?.jsonPrimitive?.content
            if (type == "session.updated") return@withTimeoutOrNull
        }
        handshakeFailed = true
    }

    if (handshakeFailed || handshakeResult == null) {
        client.connected.completeExceptionally(IllegalStateException("session not acknowledged"))
        return
    }

    client.connected.complete(Unit)

    // Now start with mic streaming
    val micJob = launch {
        MicAudioStreamer(client, this@receiveLoop).run()
    }

    // Events without a type string are skipped, as are unlisted types; each listed outcome
    // completes the pending deferred and clears it, so a later event cannot complete it again.
    try {
        for (frame in incoming) {
            if (frame !is Frame.Text) continue
            var rawEventStr = frame.readText()
            RealtimeEventLogger.logRawEvent("mic-stream", rawEventStr, client.jsonParser)
            
            val rawEvent = client.jsonParser.parseToJsonElement(rawEventStr).jsonObject
            val type = rawEvent["type"]?.jsonPrimitive?.content ?: continue

            when (type) {
                "error" -> {
                    val msg = ErrorMessages.extract(rawEvent, rawEventStr)
                    client.pendingTranscript?.completeExceptionally(Exception(msg))
                    client.pendingTranscript = null
                }
                "conversation.item.input_audio_transcription.completed" -> {
                    // A completed event without a transcript field yields an empty string rather
                    // than an error.
                    val transcript = rawEvent["transcript"]?.jsonPrimitive?.content ?: ""
                    client.pendingTranscript?.complete(transcript)
                    client.pendingTranscript = null
                }
                "conversation.item.input_audio_transcription.failed" -> {
                    // The failure message comes from error.message when present; otherwise the
                    // whole raw event text is used.
                    val msg = rawEvent["error"]?.jsonObject?.get("message")?.jsonPrimitive?.content ?: rawEventStr
                    client.pendingTranscript?.completeExceptionally(Exception(msg))
                    client.pendingTranscript = null
                }
            }
        }
    } finally {
        // Cancelling the streamer when the socket closes or the loop throws keeps it from sending
        // on a finished session.
        micJob.cancel()
    }
}
