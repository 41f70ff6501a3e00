/*
 * Runs a streaming speech-recognition session over a WebSocket. The connect method lazily launches
 * one receive coroutine per turn and hands it this session, the endpoint and fresh ids. The
 * appendPcm method queues audio chunks into an unbounded channel. The commit method queues a
 * request marker carrying a deferred, then waits up to 60 seconds for that deferred's text. Both
 * wait on resultChannel before sending anything. After commit, the job is cancelled and the
 * channel is replaced, so the next call starts a new connection; the helper methods parse,
 * summarize and log response JSON with truncated previews.
 */
package com.calrelix.sdk.asr.client

import app.logging2.LoggerHolder
import app.picker.WebSocketReceiveCoroutine
import recognition.RecognitionListener
import app.transport.Transport
import io.ktor.client.HttpClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.LinkedHashSet
import java.util.UUID

class SpeechRecognitionSession(
    internal val httpClient: HttpClient,
    private val jsonParser: Json,
    internal val speechKey: String,
    private val region: String,
    private val locale: String,
    internal val settings: RecognitionListener?
) : Transport {

    internal val logger = LoggerHolder.getLogger()

    /**
     * Volatile so that commit and close, which read and clear this outside the mutex, see the job
     * that connect last stored.
     */
    @Volatile
    private var recognitionJob: Job? = null

    /**
     * A new instance is created each time connect starts a job, so an await issued before a
     * reconnect stays on the old instance.
     */
    internal var resultChannel: CompletableDeferred<Unit> = CompletableDeferred()
    internal var responseChannel: CompletableDeferred<String>? = null
    /**
     * With capacity Int.MAX_VALUE, send never suspends for lack of space. A closed channel cannot
     * be reopened, so commit swaps in a new one.
     */
    internal var audioChannel: Channel<Any> = Channel(Int.MAX_VALUE)
    /**
     * Being a supervisor, the scope is not cancelled when one receive job fails, so later connects
     * can still launch into it.
     */
    private val sessionJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(
        sessionJob + Dispatchers.IO
    )
    private val mutex = Mutex()

    /**
     * Returns DisplayText (or displayText) whichever status is present. For example,
     * {"RecognitionStatus":"NoMatch"} gives "", and
     * {"RecognitionStatus":"Success","DisplayText":"Hi."} gives "Hi.". Blank or invalid input also
     * gives "".
     */
    internal fun extractDisplayText(text: String): String {
        if (text.isBlank()) return ""
        return try {
            val root = jsonParser.parseToJsonElement(text).jsonObject

            // Accept both casings of the keys.
            val status = root["RecognitionStatus"]?.jsonPrimitive?.content
                ?: root["recognitionStatus"]?.jsonPrimitive?.content

            // A missing status is null, and the nullable equals returns false, so it falls to the
            // else branch.
            if (status.equals("Success", ignoreCase = true)) {
                root["DisplayText"]?.jsonPrimitive?.content
                    ?: root["displayText"]?.jsonPrimitive?.content
                    // If DisplayText is missing, the result is empty.
                    ?: ""
            } else {
                // Non-Success responses may still carry DisplayText.
                root["DisplayText"]?.jsonPrimitive?.content
                    ?: root["displayText"]?.jsonPrimitive?.content
                    ?: ""
            }
        } catch (e: Exception) {
            // Unparseable JSON yields an empty result.
            ""
        }
    }

    internal fun logIncomingFrame(headers: Map<String, String>, payload: ByteArray?) {
        val path = headers["path"] ?: "?"
        val requestId = headers["X-RequestId"] ?: headers["x-requestid"] ?: "?"
        val payloadLen = payload?.size ?: 0
        // Truncation counts decoded characters, not bytes. A 1000-char payload logs its first 400
        // chars plus "…(+600 chars)".
        val payloadPreview = if (payload == null || payload.isEmpty()) "<empty>" else {
            val str = payload.toString(Charsets.UTF_8)
            if (str.length > 400) str.take(400) + "…(+${str.length - 400} chars)" else str
        }
        logger.verboseLazy {
            "WS inbound: path=$path requestId=$requestId payloadBytes=$payloadLen payload=\"$payloadPreview\""
        }
    }

    internal fun logIncomingText(text: String) {
        // If the text cannot be split into headers and body, the raw text is logged at warn and
        // nothing else is logged.
        val (headers, body) = try {
            parseTextMessage(text)
        } catch (e: Exception) {
            logger.warn(e) { "WS ここで inbound: raw=\"${text}\"" }
            return
        }
        val path = headers["path"] ?: "?"
        val requestId = headers["X-RequestId"] ?: headers["x-requestid"] ?: "?"
        val bodyStr = body ?: ""
        // The same rule as frames, but with a 600-char cap and "<no body>" for blank bodies.
        val bodyPreview =
            if (bodyStr.isBlank()) "<no body>" else if (bodyStr.length > 600) bodyStr.take(600) + "…(+${bodyStr.length - 600} chars)" else bodyStr
        logger.verboseLazy {
            "WS inbound: path=$path requestId=$requestId payloadChars=${bodyStr.length} payload=\"$bodyPreview\""
        }
    }

    /**
     * 诊断用：不落盘、不缓存。仅记录 RecognitionStatus 与常见错误字段（以及原始长度）。
     */
    internal fun summarizeResponse(text: String?): String {
        // Example: {"RecognitionStatus":"Error","ErrorCode":"E1"} gives "RecognitionStatus=Error
        // ErrorCode=E1 jsonChars=46".
        if (text == null || text.isBlank()) return "body=<empty>"
        return try {
            val root = jsonParser.parseToJsonElement(text).jsonObject
            val status = root["RecognitionStatus"]?.jsonPrimitive?.content
                ?: root["recognitionStatus"]?.jsonPrimitive?.content
                ?: "?"
            val parts = mutableListOf<String>()
            parts.add("RecognitionStatus=${status}")
            listOf(
                "ErrorDetails" to (root["ErrorDetails"] ?: root["errorDetails"]),
                "ErrorCode" to (root["ErrorCode"] ?: root["errorCode"]),
                "Reason" to (root["Reason"] ?: root["reason"]),
                "ServiceError" to root["ServiceError"]
            ).forEach { (key, el) ->
                val v = el?.jsonPrimitive?.content
                if (v != null && !v.isBlank()) parts.add("$key=$v")
            }
            parts.add("jsonChars=${text.length}")
            parts.joinToString(" ")
        } catch (e: Exception) {
            "jsonParseError=${e.message} rawChars=${text.length}"
        }
    }

    override suspend fun commit(): String {
        logger.verbose { "Awaiting result from recognition" }
        connect()
        resultChannel.await()

        val requestId = CompletableDeferred<String>()
        // The deferred travels through the same FIFO channel as the audio, so it sits behind every
        // chunk queued before it.
        audioChannel.send(ConnectionStatus(requestId))
        return try {
            try {
                // On timeout the deferred is completed with "" so anything still holding it sees
                // an empty result, and commit returns "".
                withTimeout(60_000L) { requestId.await() }
            } catch (e: TimeoutCancellationException) {
                logger.warn { "Timeout waiting for complete recognition result; treating as retry for this turn." }
                requestId.complete("")
                ""
            }
        } finally {
            // This runs after success, timeout or cancellation alike, ending the turn. Any chunks
            // still queued in the old channel are abandoned.
            audioChannel.close(null)
            recognitionJob?.cancel(null)
            recognitionJob = null
            audioChannel = Channel(Int.MAX_VALUE)
            logger.verbose { "Recognition finished, cleanup complete" }
        }
    }

    override suspend fun appendPcm(pcm: ByteArray) {
        connect()
        resultChannel.await()

        // Empty chunks are dropped, though the call still connects and waits first.
        if (pcm.isNotEmpty()) {
            audioChannel.send(AppendPcmAudio(pcm))
        }
    }

    suspend fun connect() {
        // Serializes concurrent appendPcm and commit calls so that at most one receive job is
        // started per turn.
        mutex.lock()
        try {
            val existing = recognitionJob
            // A job that finished or was cancelled counts as absent, which is how a commit's
            // cancel forces a reconnect.
            if (existing == null || !existing.isActive) {
                resultChannel = CompletableDeferred()
                run {
                    val requestId = UUID.randomUUID().toString()
                    val connectionId = UUID.randomUUID().toString()
                    val supportedLocales = LinkedHashSet<String>()
                    supportedLocales.add("zh-CN")
                    supportedLocales.add("en-US")
                    val endpoint = buildString {
                        append("wss://")
                        append(region)
                        append(".stt.speech.microsoft.com/speech/recognition/conversation/cognitiveservices/v1?")
                        val query = buildList {
                            add("format=simple")
                            add("language=$locale")
                            add("profanity=raw")
                        }
                        // For zh-CN this produces "format=simple&language=zh-CN&profanity=raw".
                        append(query.joinToString("&"))
                    }
                    logger.verbose { "Connecting to ${endpoint.take(128)}" }
                    val job = scope.launch(
                        block = WebSocketReceiveCoroutine(
                            this,
                            endpoint,
                            requestId,
                            connectionId.replace("-", "")
                        )
                    )
                    recognitionJob = job
                }
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Cancelling sessionJob cancels every child of the scope, including the recognition job; join
     * then waits until it has fully stopped.
     */
    override suspend fun close() {
        audioChannel.close(null)
        sessionJob.cancel(null)
        recognitionJob?.cancel(null)
        recognitionJob?.join()
    }
}
