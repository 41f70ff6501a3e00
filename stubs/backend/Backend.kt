/*
 * Stand-in for the app's backend, which can't be had here: a small Ktor server on 127.0.0.1 that serves the data
 * archive that app.config3.ConfigManager fetches (AppPrefs.dataConfigUrl), built at each request from the plain
 * files under stubs/backend/files, with an ETag of their content (data/api.json goes out as data/api.enc, its
 * ${base} set to this server, encrypted with AES-GCM under the app's configured data key); and the geo-IP lookup
 * (ip-api's JSON form, /json/{ip?}) from the address table stubs/backend/geoip.csv, for the given address or the
 * caller's; the device reports (/report/device/{product}/{device}), taken only when their A1 HMAC signature
 * checks out under the device service's keys in api.json, and kept in [deviceReports]; and the update check
 * (/report/upgrade/check/{product}/{device}, signed the same way), answered from the releases in
 * stubs/backend/releases.json ([releases]) that are newer than the module versions that it is sent; the aggregated
 * metrics (/report/aggregated/{product}/{device}, signed the same way), kept in [metricBatches]; and the terms
 * pages (the agreements' markdown, /{node}/terms/{id}/{language}.md) from stubs/backend/terms. It listens on
 * listenPort (0: a free port).
 */
package backend

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receive
import javax.crypto.Mac
import kotlin.math.abs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import io.ktor.server.routing.routing
import ai.aiProviders
import minio.minio
import speech.azureSpeech
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream

class Backend(
    private val files: File = File("stubs/backend/files"),
    private val geoIp: File = File("stubs/backend/geoip.csv"),
    appConfig: File = File("src/main/res/values/config.xml"),
    releaseList: File = File("stubs/backend/releases.json"),
    private val terms: File = File("stubs/backend/terms"),
    listenPort: Int = 0,
) {
    /** The releases that the update check offers, as NewVersionInfo objects. */
    val releases = Json.parseToJsonElement(releaseList.readText()).jsonArray.map { it.jsonObject }.toMutableList()

    /** Whether the dotted version [a] is newer than [b], part by part as numbers. */
    private fun newer(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }

    private val dataKey = Base64.getDecoder().decode(Regex("name=\"data_key\"[^>]*>([^<]+)<").find(appConfig.readText())!!.groupValues[1])

    /** The API data as the app reads it: Base64 of a 12-byte IV and the AES-GCM ciphertext. */
    private fun seal(plain: ByteArray): ByteArray {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(dataKey, "AES"), GCMParameterSpec(128, iv))
        return Base64.getEncoder().encode(iv + cipher.doFinal(plain))
    }

    /** The device reports taken, by "product/device". */
    val deviceReports = mutableListOf<Pair<String, JsonObject>>()

    /** The batches of aggregated metrics taken, by "product/device". */
    val metricBatches = mutableListOf<Pair<String, JsonArray>>()

    /** Whether the A1 HMAC headers of [call] sign its method, path and [body] under the device service's keys. */
    private fun signedByDevice(call: ApplicationCall, body: ByteArray): Boolean {
        val service = Json.parseToJsonElement(files.resolve("data/api.json").readText()).jsonObject
            .getValue("services").jsonObject.getValue("device").jsonObject
        val headers = call.request.headers
        val timestamp = headers["X-A1-Timestamp"]?.toLongOrNull() ?: return false
        if (headers["X-A1-Key"] != service.getValue("accessKey").jsonPrimitive.content) return false
        if (abs(System.currentTimeMillis() - timestamp) > 300_000) return false
        fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(service.getValue("secretKey").jsonPrimitive.content.toByteArray(), "HmacSHA256"))
        val text = "${call.request.httpMethod.value}\n${call.request.path()}\n$timestamp\n" + hex(MessageDigest.getInstance("SHA-256").digest(body))
        return hex(mac.doFinal(text.toByteArray())) == headers["X-A1-Signature"]
    }

    /** The body of [call] when its A1 HMAC headers sign it; else the call is answered 401 and this gives null. */
    private suspend fun signedBody(call: ApplicationCall): ByteArray? {
        val body = call.receive<ByteArray>()
        if (signedByDevice(call, body)) return body
        call.respond(HttpStatusCode.Unauthorized)
        return null
    }

    /** The row of the geo-IP table whose IPv4 network holds [ip], as ip-api answers it. */
    private fun locate(ip: String): Map<String, String> {
        fun bits(address: String) = address.split('.').fold(0L) { acc, part -> acc * 256 + part.toLong() }
        val row = runCatching { bits(ip) }.getOrNull()?.let { address ->
            geoIp.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split(',') }.firstOrNull {
                val (network, length) = it[0].split('/')
                val mask = (0xFFFFFFFFL shl (32 - length.toInt())) and 0xFFFFFFFFL
                address and mask == bits(network) and mask
            }
        } ?: return mapOf("status" to "fail", "message" to "reserved range", "query" to ip)
        val names = listOf("country", "countryCode", "region", "regionName", "city", "zip", "timezone")
        return mapOf("status" to "success") + names.zip(row.drop(1)) + ("query" to ip)
    }

    private val server = embeddedServer(CIO, port = listenPort, host = "127.0.0.1") {
        azureSpeech {
            val services = Json.parseToJsonElement(File(files, "data/api.json").readText()).jsonObject.getValue("services").jsonObject
            services.filterKeys { it.startsWith("ms-speech") }.values.mapNotNull { it.jsonObject["key"]?.jsonPrimitive?.content }.toSet()
        }
        routing {
            minio {
                val services = Json.parseToJsonElement(File(files, "data/api.json").readText()).jsonObject.getValue("services").jsonObject
                services.values.map { it.jsonObject }.filter { it["bucket"] != null }
                    .associate { it.getValue("accessKey").jsonPrimitive.content to it.getValue("secretKey").jsonPrimitive.content }
            }
            fun lists() = Json.parseToJsonElement(File(files, "data/api.json").readText()).jsonObject.getValue("lists").jsonObject
            aiProviders({
                lists()["AI_CONFIG"]?.jsonObject?.get("p")?.jsonArray.orEmpty().mapNotNull { it.jsonObject["dd"]?.jsonPrimitive?.content }.toSet()
            }) { lists()["PROMPT_DATA"]?.jsonPrimitive?.content.orEmpty() }
            /** Takes the signed JSON that [what] names at [path] ({product}/{device}) into [taken], and prints it. */
            fun <T : JsonElement> report(path: String, what: String, taken: MutableList<Pair<String, T>>, read: (JsonElement) -> T) =
                post("/report/$path/{product}/{device}") {
                    val body = signedBody(call) ?: return@post
                    val report = read(Json.parseToJsonElement(String(body)))
                    val key = call.parameters["product"] + "/" + call.parameters["device"]
                    synchronized(taken) { taken += key to report }
                    println("backend: $what $key $report")
                    call.respond(HttpStatusCode.OK)
                }
            report("device", "device report", deviceReports) { it.jsonObject }
            report("aggregated", "aggregated metrics", metricBatches) { it.jsonArray }
            post("/report/upgrade/check/{product}/{device}") {
                val body = signedBody(call) ?: return@post
                val modules = Json.parseToJsonElement(String(body)).jsonObject["modules"]?.jsonArray.orEmpty().map { it.jsonObject }
                val versions = releases.filter { release ->
                    modules.any {
                        it["module"] == release["module"] &&
                            newer(release.getValue("version").jsonPrimitive.content, it["version"]?.jsonPrimitive?.content.orEmpty())
                    }
                }
                val data = JsonObject(mapOf("hasUpdate" to JsonPrimitive(versions.isNotEmpty()), "versions" to JsonArray(versions)))
                val answer = JsonObject(mapOf("code" to JsonPrimitive(0), "data" to data, "msg" to JsonPrimitive("")))
                println("backend: update check " + call.parameters["product"] + "/" + call.parameters["device"] + " $modules -> $data")
                call.respondText(answer.toString(), ContentType.Application.Json)
            }
            get("/{node}/terms/{id}/{file}") {
                val page = File(terms, call.parameters["id"] + "/" + call.parameters["file"])
                if (page.isFile) call.respondText(page.readText(), ContentType.Text.Plain)
                else call.respond(HttpStatusCode.NotFound)
            }
            get("/json/{ip?}") {
                val answer = locate(call.parameters["ip"] ?: call.request.local.remoteAddress)
                call.respondText(JsonObject(answer.mapValues { JsonPrimitive(it.value) }).toString(), ContentType.Application.Json)
            }
            get("/data.tar.gz") {
                val base = "http://127.0.0.1:$port"
                val entries = files.walkTopDown().filter { it.isFile }.sortedBy { it.path }
                    .map { it.relativeTo(files).invariantSeparatorsPath to it.readBytes() }.toList()
                    .map { (path, bytes) ->
                        if (path != "data/api.json") path to bytes
                        else "data/api.enc" to String(bytes).replace("\${base}", base).toByteArray()
                    }
                val etag = "\"" + MessageDigest.getInstance("SHA-256").run {
                    entries.forEach { (path, bytes) -> update(path.toByteArray()); update(bytes) }
                    digest().joinToString("") { "%02x".format(it) }
                } + "\""
                if (call.request.headers[HttpHeaders.IfNoneMatch] == etag) {
                    call.respond(HttpStatusCode.NotModified)
                    return@get
                }
                val archive = ByteArrayOutputStream()
                TarArchiveOutputStream(GzipCompressorOutputStream(archive)).use { tar ->
                    for ((path, plain) in entries) {
                        val bytes = if (path == "data/api.enc") seal(plain) else plain
                        tar.putArchiveEntry(TarArchiveEntry(path).apply { size = bytes.size.toLong() })
                        tar.write(bytes)
                        tar.closeArchiveEntry()
                    }
                }
                call.response.header(HttpHeaders.ETag, etag)
                call.respondBytes(archive.toByteArray(), ContentType.Application.GZip)
            }
        }
    }

    fun start(): Backend = apply { server.start(wait = false) }

    fun stop() = server.stop(100, 1000)

    val port: Int get() = runBlocking { server.engine.resolvedConnectors().first().port }

    /** The settings that point the app at this stand-in. */
    val settings: Map<String, String>
        get() = mapOf(
            "dataConfigUrl" to "http://127.0.0.1:$port/data.tar.gz", "geoIpUrl" to "http://127.0.0.1:$port/json/",
            "geminiUrl" to "http://127.0.0.1:$port/gemini", "speechUrl" to "http://127.0.0.1:$port",
        )
}
