/*
 * Transcribes one audio file by reading it, stripping a RIFF header, opening a WebSocket to the
 * Speech service and handing the bytes to FileAudioStreamer, which reports back through two shared
 * refs. transcribe reads those refs only after the socket block ends, and the error ref is checked
 * first, so an error always wins over a transcript. The file also adds awaitShared, which lets
 * concurrent callers on a SharedTaskCache share one coroutine per key.
 */
package com.calrelix.sdk.asr.client

import app.log.Logger2
import app.tasks.SharedTaskCache
import io.ktor.client.plugins.websocket.webSocket
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

internal class AzureFileTranscriber(
    private val client: MicrosoftSpeechClient,
    private val audioPath: String,
    private val locale: String,
    private val key: String,
    private val logSessionKey: String,
    private val asrMode: String,
) {
    suspend fun transcribe(): String {
        if (client.speechRegion.isBlank()) throw Exception("Microsoft Speech API region is empty or invalid.")
        val audioFile = java.io.File(audioPath)
        if (!audioFile.exists()) throw Exception("Audio file does not exist: $audioPath")

        // Only the first four bytes are checked, so data without the RIFF prefix is sent
        // unchanged. Example: a 32,044-byte WAV yields 32,000 PCM bytes.
        val rawBytes = audioFile.readBytes()
        // Skip the 44-byte header of RIFF/WAV files.
        val pcmBytes = if (rawBytes.size >= 44 && rawBytes[0] == 'R'.code.toByte() && rawBytes[1] == 'I'.code.toByte() &&
            rawBytes[2] == 'F'.code.toByte() && rawBytes[3] == 'F'.code.toByte()
        ) rawBytes.copyOfRange(44, rawBytes.size) else rawBytes
        // An empty file, or a header with no samples, returns an empty transcript without
        // connecting.
        if (pcmBytes.isEmpty()) return ""

        val url = client.buildRealtimeUrl(locale, key, logSessionKey)
        val sessionUpdate = MicrosoftSpeechClient.buildSessionUpdate(asrMode)

        Logger2.verbose(client.events) {
            "recognizeAudio file=${audioFile.name} pcmBytes=${pcmBytes.size} region=${client.speechRegion} " +
                "locale=$locale keySet=${key.isNotEmpty()} logSessionKey=$logSessionKey"
        }

        // FileAudioStreamer writes into these refs; transcriptRef stays unset when an error ends
        // the exchange.
        val transcriptRef = Ref.ObjectRef<String>()
        val errorRef = Ref.ObjectRef<String?>()
        try {
            // The 120-second limit covers connecting, streaming and waiting for the result; a
            // timeout is rethrown below as a plain Exception.
            withTimeout(120_000L) {
                val streamer = FileAudioStreamer(
                    client = client,
                    pcmBytes = pcmBytes,
                    sessionUpdateJson = sessionUpdate,
                    transcriptRef = transcriptRef,
                    errorRef = errorRef,
                )
                client.ktorClient.webSocket(url) {
                    streamer.stream(this)
                }
            }
        } catch (e: TimeoutCancellationException) {
            throw Exception("Azure Voice Live transcription timed out", e)
        }
        errorRef.element?.let { throw Exception("Azure Voice Live transcription failed: $it") }
        // An unset transcript comes back as an empty string.
        return transcriptRef.element.orEmpty()
    }
}

/**
 * Runs [block] once per [key]: callers asking for the same key while a task is still
 * active await that task; a missing or cancelled task is started anew.
 */
internal suspend fun <K, V> SharedTaskCache<K, V>.awaitShared(key: K, block: suspend () -> V): V =
    coroutineScope {
        // The lookup and insert happen under the mutex, so two callers with the same key cannot
        // both start block.
        val task = mutex.withLock {
            var existing = tasks[key]
            // A completed task stays in tasks, so later callers get its stored value or failure
            // without rerunning block. A cancelled job is replaced, and in kotlinx.coroutines a
            // failed job also counts as cancelled.
            if (existing == null || existing.isCancelled) {
                // The task is a child of the first caller's coroutineScope, so that caller waits
                // for it, and cancelling that caller cancels it for every waiter.
                existing = async { block() }
                tasks[key] = existing
            }
            existing
        }
        task.await()
    }
