/*
 * Stand-in for the TV's Tiwi file server (its album), which can't be had here: a small Ktor server on 127.0.0.1 over
 * the folder that it is given. Each request must carry "Authorization: Bearer <key>" with a key that the TV has handed
 * a control session ([keys]), or it is refused (401), but for previews, which the app asks for without it. Under
 * /files: list a folder (GET list?path=), create a folder (POST directory?path=&name=), rename one (POST
 * rename?path=&name=), delete one (DELETE directory?path=), delete a file (DELETE file?path=&name=), take an upload
 * (POST upload?path=, multipart) and serve a file (GET preview/{path});
 * each does that in the folder, records and prints it ([log]), and answers with the JSON that the app's album models
 * read. Paths stay inside the folder.
 */
package tv

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveMultipart
import io.ktor.server.response.respondFile
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class Tiwi(val root: File, private val keys: () -> Collection<String>) {
    /** What it did, a line each, as it prints them. */
    val log = CopyOnWriteArrayList<String>()

    var port = 0
        private set

    private var server: EmbeddedServer<*, *>? = null

    fun start(): Tiwi = apply {
        root.mkdirs()
        server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
            routing {
                route("/files") {
                    get("list") { authorized { list(path()) } }
                    post("directory") { authorized { operation(File(path(), name()).mkdir(), "created", File(path(), name())) } }
                    post("rename") { authorized { rename(path(), name()) } }
                    delete("directory") { authorized { operation(path().isDirectory && path() != root && path().deleteRecursively(), "deleted", path()) } }
                    delete("file") { authorized { operation(File(path(), name()).isFile && File(path(), name()).delete(), "deleted", File(path(), name())) } }
                    post("upload") { authorized { upload(path()) } }
                    // The app asks for previews without its token (FileListContent's image requests carry none).
                    get("preview/{path...}") {
                        val file = inside(call.parameters.getAll("path").orEmpty().joinToString("/"))
                        record("preview of ${relative(file)}")
                        if (file.isFile) call.respondFile(file) else call.respondText("", status = HttpStatusCode.NotFound)
                    }
                }
            }
        }.start(wait = false)
        port = runBlocking { server!!.engine.resolvedConnectors().first().port }
    }

    fun stop() {
        server?.stop(100, 1000)
        server = null
    }

    private fun record(line: String) {
        log += line
        println("tiwi: $line")
    }

    private fun inside(path: String): File = File(root, path).canonicalFile.also { require(it.startsWith(root.canonicalFile)) { "outside the album" } }

    private fun RoutingContext.path() = inside(call.request.queryParameters["path"].orEmpty())

    private fun RoutingContext.name() = call.request.queryParameters["name"].orEmpty().also { require(it.isNotBlank() && '/' !in it) { "bad name" } }

    private fun relative(file: File) = file.canonicalFile.relativeTo(root.canonicalFile).path

    private suspend fun RoutingContext.authorized(handle: suspend RoutingContext.() -> Unit) {
        val token = call.request.headers["Authorization"]?.removePrefix("Bearer ")
        if (token == null || token !in keys()) {
            record("refused a request without a session's token")
            call.answer(buildJsonObject { put("success", "false"); put("message", "Unauthorized"); put("path", "") }, HttpStatusCode.Unauthorized)
        } else {
            runCatching { handle() }.onFailure {
                call.answer(buildJsonObject { put("success", "false"); put("message", it.message ?: "failed"); put("path", "") }, HttpStatusCode.BadRequest)
            }
        }
    }

    private suspend fun ApplicationCall.answer(body: JsonObject, status: HttpStatusCode = HttpStatusCode.OK) =
        respondText(body.toString(), io.ktor.http.ContentType.Application.Json, status)

    private suspend fun RoutingContext.list(folder: File) {
        require(folder.isDirectory) { "no such folder" }
        call.answer(buildJsonObject {
            put("currentPath", relative(folder))
            if (folder != root.canonicalFile) put("parentPath", relative(folder.parentFile))
            put("files", buildJsonArray {
                folder.listFiles()!!.sortedBy { it.name }.forEach { file ->
                    add(buildJsonObject {
                        put("name", file.name)
                        put("path", relative(file))
                        put("isDirectory", file.isDirectory)
                        if (file.isFile) put("size", file.length())
                        put("lastModified", file.lastModified())
                        if (file.isFile) put("extension", file.extension)
                    })
                }
            })
        })
    }

    private suspend fun RoutingContext.operation(done: Boolean, what: String, file: File) {
        record("${if (done) what else "could not do it:"} ${relative(file)}")
        call.answer(buildJsonObject { put("success", done.toString()); put("message", if (done) what else "failed"); put("path", relative(file)) },
            if (done) HttpStatusCode.OK else HttpStatusCode.BadRequest)
    }

    private suspend fun RoutingContext.rename(folder: File, name: String) {
        val renamed = File(folder.parentFile, name)
        val done = folder != root.canonicalFile && folder.exists() && !renamed.exists() && folder.renameTo(renamed)
        record("${if (done) "renamed" else "could not rename"} ${relative(folder)} to $name")
        call.answer(buildJsonObject {
            put("success", done.toString()); put("message", if (done) "renamed" else "failed")
            put("oldPath", relative(folder)); put("newPath", relative(renamed))
        }, if (done) HttpStatusCode.OK else HttpStatusCode.BadRequest)
    }

    private suspend fun RoutingContext.upload(folder: File) {
        require(folder.isDirectory) { "no such folder" }
        var saved: File? = null
        call.receiveMultipart().forEachPart { part ->
            if (part is PartData.FileItem) {
                val file = File(folder, File(part.originalFileName ?: "upload").name)
                part.provider().toInputStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                saved = file
            }
            part.dispose()
        }
        val file = saved ?: error("no file")
        record("received ${relative(file)} (${file.length()} bytes)")
        call.answer(buildJsonObject { put("success", "true"); put("message", "uploaded"); put("filename", file.name); put("path", relative(file)) })
    }
}
