/*
 * Stand-in for the app's backend, which can't be had here: a small Ktor server on 127.0.0.1 that serves the data
 * archive that app.config3.ConfigManager fetches (AppPrefs.dataConfigUrl), built at each request from the plain
 * files under stubs/backend/files, with an ETag of their content.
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
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream

class Backend(private val files: File = File("stubs/backend/files")) {

    private val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
        routing {
            get("/data.tar.gz") {
                val entries = files.walkTopDown().filter { it.isFile }.sortedBy { it.path }
                    .map { it.relativeTo(files).invariantSeparatorsPath to it.readBytes() }.toList()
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
                    for ((path, bytes) in entries) {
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

    /** The setting that points the app at this stand-in. */
    val dataConfigUrl: String get() = "http://127.0.0.1:$port/data.tar.gz"
}
