/*
 * Stand-ins for the AI providers that the app asks, which can't be had here: routes of the backend stand-in's
 * server for an OpenAI-style chat API (/openai/v1/chat/completions, Bearer key), Google's Gemini API
 * (/gemini/v1beta/models/{model}:generateContent, x-goog-api-key) and the hosted workflow API (/hosted/workflows/run,
 * Bearer key, which classifies with the API data's own prompt table), each taking only the keys of the providers in
 * the backend's API data. No served package runs a language model here, so they answer from the request: a
 * system prompt that shows a JSON object to answer with (as the app's classification prompt does) is answered
 * with that object, filled by [classify] from the commands, greetings and entities that the prompt lists; any
 * other request gets the user's own words back. [asked] keeps the queries in turn. The weather API's route is in
 * Weather.kt.
 */
package ai

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json

/** The queries that the providers were asked, in turn. */
val asked = mutableListOf<String>()

/**
 * The answer to a [prompt] that shows the JSON object to answer with: its fields filled for the [query]. A command
 * of the prompt's "verb | noun" lines whose words the query holds gives entity "tv-control" (with the number
 * that the query says, or for a noun "app" the name after the verb, as keywords); a greeting that the query
 * starts with gives "greeting"; another entity of the prompt's "Entities:" line that the query names gives that
 * entity; anything else "unknown".
 */
fun classify(prompt: String, query: String): String {
    val lines = prompt.lines().map { it.trim() }
    val template = Json.parseToJsonElement(lines.first { it.startsWith("{") && it.endsWith("}") }).jsonObject
    val words = query.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
    fun listed(label: String) = lines.firstOrNull { it.startsWith(label) }?.substringAfter(":")?.split(",")?.map { it.trim().lowercase() }.orEmpty()
    val commands = lines.filter { it.contains("|") }.map { line -> line.split("|").map { it.trim().lowercase() } }
    val command = commands.firstOrNull { (verb, noun) ->
        words.containsAll(verb.split(" ")) && (noun.isEmpty() || noun == "app" || noun in words)
    }
    val fields = mutableMapOf("description" to query)
    when {
        command != null -> {
            val (verb, noun) = command
            fields += mapOf("entity" to "tv-control", "verb" to verb, "noun" to noun)
            fields["keywords"] = if (noun == "app") words.drop(words.indexOf(verb.split(" ").last()) + 1).joinToString(" ")
            else words.firstOrNull { it.all(Char::isDigit) }.orEmpty()
        }
        listed("Greetings").any { query.lowercase().startsWith(it) } -> fields["entity"] = "greeting"
        else -> fields["entity"] = listed("Entities").firstOrNull { it in words && it != "tv-control" } ?: "unknown"
    }
    return JsonObject(template.keys.associateWith { JsonPrimitive(fields[it].orEmpty()) }).toString()
}

private fun answer(system: String?, query: String): String {
    synchronized(asked) { asked += query }
    println("ai: asked \"$query\"")
    return if (system != null && system.lines().any { it.trim().startsWith("{") }) classify(system, query) else query
}

/**
 * The routes of the AI stand-ins; [keys] gives the keys that the API data's providers hold, [prompts] the API data's prompt
 * table, which the hosted workflow classifies with.
 */
fun Route.aiProviders(keys: () -> Set<String>, prompts: () -> String) {
    weather(keys)
    post("/openai/v1/chat/completions") {
        if (call.request.headers["Authorization"]?.removePrefix("Bearer ") !in keys()) return@post call.respond(HttpStatusCode.Unauthorized)
        val request = Json.parseToJsonElement(call.receiveText()).jsonObject
        val messages = request.getValue("messages").jsonArray.map { it.jsonObject }
        fun content(role: String) = messages.lastOrNull { it["role"]?.jsonPrimitive?.content == role }?.get("content")?.jsonPrimitive?.content
        val text = answer(content("system"), content("user").orEmpty())
        val completion = buildJsonObject {
            put("id", "chatcmpl-${asked.size}")
            put("object", "chat.completion")
            put("created", System.currentTimeMillis() / 1000)
            put("model", request["model"]?.jsonPrimitive?.content)
            put("choices", buildJsonArray {
                add(buildJsonObject {
                    put("index", 0)
                    put("message", buildJsonObject { put("role", "assistant"); put("content", text) })
                    put("finish_reason", "stop")
                })
            })
        }
        call.respondText(completion.toString(), ContentType.Application.Json)
    }
    post("/hosted/workflows/run") {
        if (call.request.headers["Authorization"]?.removePrefix("Bearer ") !in keys()) return@post call.respond(HttpStatusCode.Unauthorized)
        val inputs = Json.parseToJsonElement(call.receiveText()).jsonObject.getValue("inputs").jsonObject
        val text = answer(prompts(), inputs["query"]?.jsonPrimitive?.content.orEmpty())
        val now = System.currentTimeMillis() / 1000
        val run = "run-${asked.size}"
        val response = buildJsonObject {
            put("workflow_run_id", run)
            put("task_id", "task-${asked.size}")
            put("data", buildJsonObject {
                put("id", run); put("workflow_id", "tv-control"); put("status", "succeeded")
                put("outputs", buildJsonObject { put("text", text) })
                put("total_steps", 1); put("created_at", now); put("finished_at", now)
            })
        }
        call.respondText(response.toString(), ContentType.Application.Json)
    }
    post("/gemini/v1beta/models/{call}") {
        if (call.request.headers["x-goog-api-key"] !in keys()) return@post call.respond(HttpStatusCode.Forbidden)
        val request = Json.parseToJsonElement(call.receiveText()).jsonObject
        fun text(content: JsonObject?) = content?.get("parts")?.jsonArray?.joinToString("") { it.jsonObject["text"]?.jsonPrimitive?.content.orEmpty() }
        val query = text((request["contents"] as JsonArray).last().jsonObject).orEmpty()
        val answer = answer(text(request["system_instruction"]?.jsonObject), query)
        val response = buildJsonObject {
            put("candidates", buildJsonArray {
                add(buildJsonObject {
                    put("content", buildJsonObject {
                        put("parts", buildJsonArray { add(buildJsonObject { put("text", answer) }) })
                        put("role", "model")
                    })
                    put("finishReason", "STOP")
                })
            })
            put("usageMetadata", buildJsonObject { put("promptTokenCount", query.length); put("totalTokenCount", query.length + answer.length) })
            put("modelVersion", call.parameters["call"]!!.substringBefore(":"))
        }
        call.respondText(response.toString(), ContentType.Application.Json)
    }
}
