/*
 * Reads frames from a newly opened speech socket until the service either accepts the session
 * update or reports an error, and passes the outcome on to owner. await returns normally in both
 * cases, so callers must check failedRef to tell them apart.
 */
package com.calrelix.sdk.asr.client

import app.error.ErrorFormatter
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class SessionUpdateWaiter(
    private val owner: SpeechSocketClient,
    private val session: DefaultClientWebSocketSession,
    private val failedRef: Ref.BooleanRef,
) {
    suspend fun await() {
        val json = owner.jsonParser
        while (true) {
            val frame = session.incoming.receive()
            // Binary and control frames are skipped, and text events of any other type are ignored
            // below.
            if (frame !is Frame.Text) continue
            val payload = frame.readText()
            RealtimeEventLogger.logRawEvent("mic-stream", payload, json)
            val event = json.parseToJsonElement(payload).jsonObject
            when (event["type"]?.jsonPrimitive?.contentOrNull) {
                "session.updated" -> return
                "error" -> {
                    val message = ErrorFormatter.extract(event, payload)
                    // The error reaches whoever awaits owner.connected, and failedRef lets the
                    // calling code stop without reading that result.
                    owner.connected.completeExceptionally(Exception(message))
                    failedRef.element = true
                    return
                }
            }
        }
    }
}
