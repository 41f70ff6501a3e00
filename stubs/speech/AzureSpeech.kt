/*
 * Stand-in for Azure Speech, as the app's MicrosoftSpeechClient calls it, on the backend stand-in's server (the app
 * reaches it through its speechUrl preference): the token service (/sts/v1.0/issueToken), fast transcription
 * (/speechtotext/transcriptions:transcribe), short-audio recognition (POST /speech/recognition/conversation/cognitiveservices/v1), the realtime speech WebSocket (the same path) and
 * Voice Live (/voice-live/realtime), each taking only the keys of the API data's ms-speech services. No speech
 * recogniser runs here: the transcript is the text that the audio it is sent carries in a WAV INFO chunk (ICMT or
 * INAM); audio with none is no match.
 */
package speech

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receive
import io.ktor.server.request.receiveMultipart
import io.ktor.utils.io.toByteArray
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The text of the first INFO chunk (ICMT, else INAM) found in [audio], a WAV or the bytes of one. */
fun transcript(audio: ByteArray): String? {
    val text = String(audio, Charsets.ISO_8859_1)
    var at = text.indexOf("INFO")
    while (at >= 8) {
        if (text.startsWith("LIST", at - 8)) {
            val end = at - 4 + ByteBuffer.wrap(audio, at - 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
            val fields = mutableMapOf<String, String>()
            var i = at + 4
            while (i + 8 <= minOf(end, audio.size)) {
                val size = ByteBuffer.wrap(audio, i + 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
                fields[text.substring(i, i + 4)] = String(audio, i + 8, minOf(size, audio.size - i - 8), Charsets.UTF_8).trimEnd('\u0000')
                i += 8 + size + size % 2
            }
            return fields["ICMT"] ?: fields["INAM"]
        }
        at = text.indexOf("INFO", at + 1)
    }
    return null
}

private fun phrase(text: String?) = buildJsonObject {
    put("RecognitionStatus", if (text.isNullOrEmpty()) "NoMatch" else "Success")
    if (!text.isNullOrEmpty()) put("DisplayText", text)
    put("Offset", 0)
    put("Duration", 0)
}.toString()

/** Azure Speech's routes on this server, taking the keys that [keys] gives at each request. */
fun Application.azureSpeech(keys: () -> Set<String>) {
    install(WebSockets)
    val tokens = ConcurrentHashMap<String, String>()
    routing {
        post("/sts/v1.0/issueToken") {
            val key = call.request.headers["Ocp-Apim-Subscription-Key"]
            if (key == null || key !in keys()) {
                println("azure-speech: token refused")
                return@post call.respondText("""{"error":{"code":"401","message":"Access denied due to invalid subscription key."}}""",
                    ContentType.Application.Json, HttpStatusCode.Unauthorized)
            }
            val token = UUID.randomUUID().toString()
            tokens[token] = key
            call.respondText(token)
        }
        post("/speechtotext/transcriptions:transcribe") {
            val key = call.request.headers["Ocp-Apim-Subscription-Key"]
            val token = call.request.headers["Authorization"]?.removePrefix("Bearer ")
            if (key !in keys() && (token == null || !tokens.containsKey(token))) {
                return@post call.respondText("""{"error":{"code":"401","message":"Access denied due to invalid subscription key."}}""",
                    ContentType.Application.Json, HttpStatusCode.Unauthorized)
            }
            var audio = ByteArray(0)
            var definition = "{}"
            call.receiveMultipart().forEachPart { part ->
                if (part is PartData.FileItem) audio = part.provider().toByteArray()
                if (part is PartData.FormItem) definition = part.value
                part.dispose()
            }
            val text = transcript(audio)
            val locale = Json.parseToJsonElement(definition).jsonObject["locales"]?.toString()
            println("azure-speech: fast transcription ($locale) -> $text")
            val phrases = if (text.isNullOrEmpty()) "[]" else "[{\"text\":${JsonPrimitive(text)}}]"
            call.respondText("""{"durationMilliseconds":0,"combinedPhrases":$phrases,"phrases":$phrases}""", ContentType.Application.Json)
        }
        val recognition = "/speech/recognition/conversation/cognitiveservices/v1"
        post(recognition) {
            val token = call.request.headers["Authorization"]?.removePrefix("Bearer ")
            if (token == null || !tokens.containsKey(token)) return@post call.respond(HttpStatusCode.Unauthorized)
            val text = transcript(call.receive<ByteArray>())
            println("azure-speech: short audio (${call.request.queryParameters["language"]}) -> $text")
            call.respondText(phrase(text), ContentType.Application.Json)
        }
        webSocket(recognition) {
            if (call.request.headers["Ocp-Apim-Subscription-Key"] !in keys()) {
                return@webSocket close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "invalid subscription key"))
            }
            val audio = ByteArrayOutputStream()
            for (frame in incoming) {
                if (frame !is Frame.Binary) continue
                val data = frame.data
                val headerSize = ByteBuffer.wrap(data, 0, 2).short.toInt()
                val headers = String(data, 2, headerSize)
                val requestId = headers.lineSequence().first { it.startsWith("X-RequestId:") }.substringAfter(':').trim()
                if (data.size > 2 + headerSize) {
                    audio.write(data, 2 + headerSize, data.size - 2 - headerSize)
                    continue
                }
                val text = transcript(audio.toByteArray())
                println("azure-speech: realtime -> $text")
                audio.reset()
                send(Frame.Text("Path: speech.phrase\r\nX-RequestId: $requestId\r\nContent-Type: application/json\r\n\r\n${phrase(text)}"))
                send(Frame.Text("Path: turn.end\r\nX-RequestId: $requestId\r\n\r\n{}"))
            }
        }
        webSocket("/voice-live/realtime") {
            if (call.request.queryParameters["api-key"] !in keys()) {
                send(Frame.Text("""{"type":"error","error":{"code":"401","message":"invalid api-key"}}"""))
                return@webSocket close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "invalid api-key"))
            }
            val audio = ByteArrayOutputStream()
            for (frame in incoming) {
                if (frame !is Frame.Text) continue
                val event = Json.parseToJsonElement(frame.readText()).jsonObject
                when (event["type"]?.jsonPrimitive?.content) {
                    "session.update" -> send(Frame.Text("""{"type":"session.updated","session":${event["session"]}}"""))
                    "input_audio_buffer.append" ->
                        audio.write(Base64.getDecoder().decode(event.getValue("audio").jsonPrimitive.content))
                    "input_audio_buffer.commit" -> {
                        val text = transcript(audio.toByteArray()).orEmpty()
                        println("azure-speech: voice live -> $text")
                        audio.reset()
                        send(Frame.Text(buildJsonObject {
                            put("type", "conversation.item.input_audio_transcription.completed")
                            put("transcript", JsonPrimitive(text))
                        }.toString()))
                    }
                }
            }
        }
    }
}
