/*
 * Runs one streaming speech session as a suspend lambda, handing the audio bytes and two shared
 * holders to a WebSocket session handler.
 */
package com.calrelix.sdk.asr.client

import io.ktor.client.plugins.websocket.webSocket
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The Ref.ObjectRef holders are shared boxes, so whatever the handler stores in them stays visible
 * to whoever built this task.
 */
class AsrStreamingTask(
    private val speechClient: MicrosoftSpeechClient,
    private val language: String,
    private val sessionKey: String,
    private val pcmState: Ref.ObjectRef<Any?>,
    private val audioBytes: ByteArray,
    private val transcriptRef: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ktor's webSocket suspends until the handler block completes, so invoke returns only after
     * the session ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Opens the WebSocket on the client's HttpClient and lets FileAudioStreamer drive the session
        speechClient.httpClient.webSocket(
            urlString = language,
            block = FileAudioStreamer(
                sessionKey,
                speechClient,
                pcmState,
                audioBytes,
                transcriptRef
            )
        )
    }
}
