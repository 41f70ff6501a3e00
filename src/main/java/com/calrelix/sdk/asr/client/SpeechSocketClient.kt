package com.calrelix.sdk.asr.client

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.webSocket
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.logging2.LoggerHolder
import app.transport.Transport

/**
 * [Transport] over a WebSocket: audio chunks and commit requests are queued on [outgoing] and
 * handled by the session started in [sessionJob]; each commit returns the transcript the
 * service reports for it.
 */
class SpeechSocketClient(
    private val httpClient: HttpClient,
    internal val jsonParser: Json,
    private val url: String,
    internal val sessionUpdateJson: String,
) : Transport {
    private val logger = LoggerHolder.getLogger()
    /**
     * The queue is unbounded, so send never suspends. It carries both AppendPcmChunk and
     * RequestCommit, hence Any.
     */
    internal val outgoing = Channel<Any>(Channel.UNLIMITED)
    
    /** Completes once the session handshake has finished; [appendPcm]/[commit] wait for it. */
    internal val connected = CompletableDeferred<Unit>()
    /**
     * Transcript awaited by the current [commit]; completed and cleared by the session's
     * event loop. Volatile: written and read from different coroutines.
     */
    @Volatile
    internal var pendingTranscript: CompletableDeferred<String>? = null

    /**
     * This is the parent of sessionJob, and close cancels it to end the session.
     */
    private val coro = SupervisorJob()

    /** Runs the WebSocket session on the IO dispatcher; stopped by [close]. */
    private val sessionJob = CoroutineScope(coro + Dispatchers.IO).launch {
        // The session starts as soon as the client is constructed, not on first use.
        try {
            httpClient.webSocket(url) {
                receiveLoop(this@SpeechSocketClient)
            }
        } catch (e: Throwable) {
            connected.completeExceptionally(e)
            throw e
        }
    }

    companion object {}

    /** Waits for the session handshake, then queues [pcm] for sending; empty chunks are dropped. */
    override suspend fun appendPcm(pcm: ByteArray) {
        connected.await()
        // The empty check comes after the await, so an empty chunk still waits for the handshake.
        if (pcm.isEmpty()) { return }
        val t = AppendPcmChunk(pcm)
        outgoing.send(t)
    }

    /**
     * Waits for the session handshake, queues a commit and suspends until the service
     * reports the transcript for it.
     *
     * @return the transcript of the committed audio.
     */
    override suspend fun commit(): String {
        connected.await()
        // The caller suspends on this deferred, which is passed along inside the queued
        // RequestCommit.
        val response = CompletableDeferred<String>()
        val t = RequestCommit(response)
        outgoing.send(t)
        return response.await()
    }

    override suspend fun close() {
        // The queue is closed first so nothing new is accepted. The session is cancelled next, and
        // join makes close return only after the session has ended.
        outgoing.close()
        coro.cancel()
        sessionJob.join()
    }
}
