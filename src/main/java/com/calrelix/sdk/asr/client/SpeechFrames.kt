package com.calrelix.sdk.asr.client

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import realtime.RealtimeChannel

/*
 * The speech sessions' parts that the client's files name: the commands of their audio queues, the text frames of
 * Azure's speech WebSocket, and the Voice Live session.
 */

internal typealias ConnectionStatus = CommitEvent

typealias StreamCommand = ClientState

internal typealias RequestCommit = CommitStatus

internal typealias TranscriptionRequest = TranscriptionDefinition

/** The client's subscription key, as the fast transcription sends it. */
internal val MicrosoftSpeechClient.subscriptionKey get() = speechKey

/** A text frame's headers (`Name: value` lines) and its body, after the blank line. */
internal fun parseTextMessage(text: String): Pair<Map<String, String>, String?> {
    val head = text.substringBefore("\r\n\r\n")
    val headers = head.split("\r\n").filter { ':' in it }
        .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
    return headers to (if ("\r\n\r\n" in text) text.substringAfter("\r\n\r\n") else null)
}

/** Reads the session's frames: a recognized phrase answers the pending commit with its text. */
internal suspend fun SpeechRecognitionSession.receiveFrames(socket: DefaultClientWebSocketSession) {
    for (frame in socket.incoming) {
        if (frame is Frame.Binary) logIncomingFrame(emptyMap(), frame.data)
        if (frame !is Frame.Text) continue
        val text = frame.readText()
        logIncomingText(text)
        val (headers, body) = parseTextMessage(text)
        if (headers["path"].equals("speech.phrase", ignoreCase = true)) {
            logger.verbose { summarizeResponse(body) }
            responseChannel?.complete(extractDisplayText(body ?: ""))
            responseChannel = null
        }
    }
}

internal object ErrorMessages {
    fun extract(root: JsonObject, fallback: String) = MicrosoftSpeechClient.extractErrorMessage(root, fallback)
}

/** The realtime log's own lines: kind 4 an event that is not JSON, any other kind a description. */
internal class AsrLiveFunctionEnvelope(private val dir: String?, private val kind: Int, private val text: String) : () -> Any? {
    override fun invoke() = if (kind == 4) "VoiceLive[$dir] WS IN  unparsed: $text" else "VoiceLive[$dir] $text"
}

internal object VoiceLiveSession {
    fun connectWebSocket(httpClient: HttpClient, json: Json, url: String, sessionUpdate: String, channel: RealtimeChannel) =
        SpeechSocketClient(httpClient, json, url, sessionUpdate)
}

val ClassicRecognitionResponse.recognitionStatus get() = RecognitionStatus
val ClassicRecognitionResponse.displayText get() = DisplayText
val ClassicRecognitionResponse.errorDetails get() = ErrorDetails
val ClassicRecognitionResponse.errorCode get() = ErrorCode

/** Azure's hosts, or the address of the speechUrl setting when it names one (runs and tests: this machine). */
internal object AzureHosts {
    fun redirect(url: io.ktor.http.URLBuilder) {
        val target = app.prefs2.AppPrefs.store?.speechUrl?.takeIf { it.isNotEmpty() } ?: return
        val to = io.ktor.http.Url(target)
        url.protocol = if (url.protocol.name.startsWith("ws")) io.ktor.http.URLProtocol.WS else to.protocol
        url.host = to.host
        url.port = to.port
    }
}
