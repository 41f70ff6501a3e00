/*
 * Turns realtime speech server JSON events into a single log line each, and also passes free-text
 * descriptions straight through. logRawEvent parses the text and picks a detail string for known
 * event types. Other types fall back to a list of keys plus a truncated body preview, and text
 * that does not parse goes to the warn level instead. Every message shares one logger, fetched
 * once when the object is first used, and carries the caller's direction label unchanged.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.logging2.LoggerHolder

/**
 * Logs a short summary of each realtime server JSON event.
 *
 * Text that cannot be parsed as a JSON object is logged as is. Events without a specialized branch are logged
 * with their keys and a body preview of up to [PREVIEW_SHORT] characters.
 */
object RealtimeEventLogger {
    private const val PREVIEW_SHORT = 180
    private val logger = LoggerHolder.getLogger()

    fun logRawEvent(
        dir: String?,
        rawText: String,
        jsonParser: Json,
    ) {
        // jsonObject throws when the text is valid JSON but not an object, such as an array or a
        // number, so those inputs land in the same catch and are logged raw, just like malformed
        // text.
        var bad = false
        val el = try {
            jsonParser.parseToJsonElement(rawText).jsonObject
        } catch (e: Exception) {
            bad = true
            null
        }
        if (bad || el == null) {
            logger.warn(null, AsrLiveFunctionEnvelope(dir, 4, rawText))
            return
        }
        // An event with no "type" key gets the placeholder, matches no branch, and ends up in the
        // generic keys-and-preview line.
        val type = el["type"]?.jsonPrimitive?.contentOrNull ?: "(missing type)"
        val detail = when (type) {
            "session.created" -> {
                // The nested session.id is tried first, then a top-level session_id, and "—" is
                // used when neither exists.
                val id = el["session"]?.jsonObject?.get("id")?.jsonPrimitive?.contentOrNull
                    ?: el["session_id"]?.jsonPrimitive?.contentOrNull
                "session id=${id ?: "—"}"
            }
            "session.updated" -> "session configured (ready for audio)"
            "input_audio_buffer.committed" -> "item_id=${el["item_id"]?.jsonPrimitive?.contentOrNull ?: "—"}"
            "input_audio_buffer.speech_started" -> {
                val id = el["item_id"]?.jsonPrimitive?.contentOrNull ?: "—"
                "speech_started item_id=$id"
            }
            "input_audio_buffer.speech_stopped" -> {
                val id = el["item_id"]?.jsonPrimitive?.contentOrNull ?: "—"
                "speech_stopped item_id=$id"
            }
            "conversation.item.input_audio_transcription.completed" -> {
                val t = el["transcript"]?.jsonPrimitive?.contentOrNull ?: ""
                // For a 200-character transcript, this logs the first 160 characters plus "…" and
                // len=200, so the full length is still visible.
                val suffix = if (t.length > 160) "…" else ""
                val preview = t.take(160)
                "transcript=\"${preview}$suffix\" len=${t.length}"
            }
            "conversation.item.input_audio_transcription.failed" -> {
                // When error.message is absent, the first 160 characters of the whole event JSON
                // are logged instead, so the failure still leaves a trace.
                val msg = el["error"]?.jsonObject?.get("message")?.jsonPrimitive?.contentOrNull
                "failure=${msg ?: el.toString().take(160)}"
            }
            "error" -> {
                val err = el["error"]?.jsonObject
                val code = err?.get("code")?.jsonPrimitive?.contentOrNull ?: "—"
                // The message is capped at 200 characters with no ellipsis, unlike the transcript
                // preview.
                val text = err?.get("message")?.jsonPrimitive?.contentOrNull
                    ?.let { m -> m.take(200) } ?: "—"
                "code=$code message=$text"
            }
            "input_audio_buffer.cleared" -> "buffer cleared"
            "response.created", "response.done", "response.cancelled" -> "response_id=${el["response_id"]?.jsonPrimitive?.contentOrNull ?: "—"}"
            else -> null
        }
        // Every named branch yields a non-null string, so only the else branch reaches the generic
        // fallback below.
        if (detail != null) {
            logger.verbose(VoiceLiveWsLog(dir, 0, type, detail))
            return
        }
        val keys = el.keys.joinToString()
        // The preview is cut from the raw text rather than the parsed object, so it keeps the
        // server's original formatting up to 180 characters.
        val mid = rawText.take(PREVIEW_SHORT)
        val suffix = if (rawText.length > PREVIEW_SHORT) "…" else ""
        logger.verbose(VoiceLiveWsLog(dir, 0, type, "keys=[$keys] preview=$mid$suffix"))
    }

    /**
     * Shorthand that forwards to logDescription.
     */
    fun log(dir: String?, description: String) = logDescription(dir, description)

    /** Logs [description] unchanged. */
    fun logDescription(dir: String?, description: String) {
        logger.verbose(AsrLiveFunctionEnvelope(dir, 5, description))
    }
}
