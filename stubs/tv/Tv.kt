/*
 * Stand-in for the TV, which can't be had here: its Rida control session, a small Ktor WebSocket server on
 * 127.0.0.1 (ws://127.0.0.1:port/rida/ws). It answers each new session with a ConnectedAck that carries a fresh
 * message key (Base64), decodes each event that it is then sent with that key (the UTF-8 bytes XORed with the key's
 * bytes in turn, in Base64), records it in [events], prints it, and answers it with a Reply. [services] are the
 * DNS-SD services that it announces, for the start and the tests to hand to the app's discovery. Its album server
 * ([Tiwi]) starts and stops with it and takes the session keys as tokens. Stopped, it can be started again on the same
 * port. [notice] sends its sessions a notice of an app (that it lacks it, or how its install goes).
 */
package tv

import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.origin
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class Tv(val name: String = "Viyo TV", album: File = Files.createTempDirectory("album").toFile()) {
    /** The keys that the TV has handed its control sessions; its album server takes them as tokens. */
    val keys = CopyOnWriteArraySet<String>()

    /** The TV's album (its Tiwi file server), over [album]. */
    val tiwi = Tiwi(album) { keys }

    /** The events received, as the JSON objects that they decode to (type and data). */
    val events = CopyOnWriteArrayList<JsonObject>()

    /** The WebSocket's port, fixed at the first start. */
    var port = 0
        private set

    private var server: EmbeddedServer<*, *>? = null

    /** The DNS-SD services that the TV announces: their types and ports. */
    val services: Map<String, Int> get() = mapOf("_rida._tcp" to port, "_tiwi._tcp" to tiwi.port)

    fun start(): Tv = apply {
        server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            install(WebSockets)
            routing { webSocket("/rida/ws") { session(this) } }
        }.start(wait = false)
        port = runBlocking { server!!.engine.resolvedConnectors().first().port }
        tiwi.start()
    }

    fun stop() {
        server?.stop(100, 1000)
        server = null
        tiwi.stop()
    }

    private val sockets = CopyOnWriteArraySet<DefaultWebSocketServerSession>()

    /** Tells the open sessions of the app [packageName], as the TV does: [code] is a Notice code, [params] its data. */
    fun notice(code: String, packageName: String, params: Map<String, String>) = runBlocking {
        for (socket in sockets) socket.send(Frame.Text(event("Notice", buildJsonObject {
            put("code", code)
            put("packageName", packageName)
            put("params", JsonObject(params.mapValues { JsonPrimitive(it.value) }))
        })))
    }

    private suspend fun session(socket: DefaultWebSocketServerSession) {
        val key = UUID.randomUUID().toString().take(16)
        keys += key
        sockets += socket
        socket.send(Frame.Text(event("ConnectedAck", buildJsonObject {
            put("error", false)
            put("ip", socket.call.request.origin.remoteHost)
            put("data", Base64.getEncoder().encodeToString(key.toByteArray()))
        })))
        for (frame in socket.incoming) {
            if (frame !is Frame.Text) continue
            val received = Json.parseToJsonElement(decode(frame.readText(), key)).jsonObject
            events.add(received)
            println("tv: received $received")
            socket.send(Frame.Text(event("Reply", buildJsonObject { put("result", "ok"); put("error", false) })))
        }
        sockets -= socket
    }

    private fun decode(payload: String, key: String): String {
        val bytes = Base64.getDecoder().decode(payload)
        val keyBytes = key.toByteArray()
        return String(ByteArray(bytes.size) { (bytes[it].toInt() xor keyBytes[it % keyBytes.size].toInt()).toByte() })
    }

    private fun event(type: String, data: JsonObject) = buildJsonObject {
        put("type", type)
        put("data", JsonObject(mapOf("dataType" to Json.parseToJsonElement("\"$type\"")) + data))
    }.toString()
}
