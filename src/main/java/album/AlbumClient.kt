package album

import app.platformfile.PlatformFile
import app.platformfile.contentType
import app.platformfile.fileName
import app.platformfile.openInputStream
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.io.buffered
import kotlinx.io.readByteArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The client of the TV's Tiwi file server, the album: the folders and files under its root, each request with the
 * Bearer [token] (AuthHeaderAction). Each call gives the server's answer, or a failure with the server's message.
 */
class AlbumClient(val host: String, val port: Int, var token: String) {
    private val client = HttpClient()
    private val base get() = "http://$host:$port/files"

    suspend fun listFiles(path: String) = answer(DirectoryResponseSerializer) { client.get("$base/list") { at(path) } }

    suspend fun createDirectory(name: String, parent: String) =
        answer(DirectoryOperationResponseSerializer) { client.post("$base/directory") { at(parent); parameter("name", name) } }

    suspend fun deleteDirectory(path: String) = answer(DirectoryOperationResponseSerializer) { client.delete("$base/directory") { at(path) } }

    suspend fun renameDirectory(path: String, name: String) =
        answer(RenameResponseSerializer) { client.post("$base/rename") { at(path); parameter("name", name) } }

    suspend fun deleteFile(directory: String, name: String) =
        answer(DirectoryOperationResponseSerializer) { client.delete("$base/file") { at(directory); parameter("name", name) } }

    suspend fun uploadFile(directory: String, file: PlatformFile) = answer(UploadResponse.serializer()) {
        val bytes = file.openInputStream().buffered().use { it.readByteArray() }
        client.submitFormWithBinaryData("$base/upload", formData {
            append("file", bytes, Headers.build {
                append(HttpHeaders.ContentType, file.contentType().toString())
                append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
            })
        }) { at(directory) }
    }

    private fun HttpRequestBuilder.at(path: String) {
        parameter("path", path)
        headers(AuthHeaderAction(this@AlbumClient, 0))
    }

    /** The answer as [serializer] reads it when the server did it; otherwise a failure with the server's message. */
    private suspend fun <T> answer(serializer: KSerializer<T>, request: suspend () -> HttpResponse): Result<T> = runCatching {
        val response = request()
        val text = response.bodyAsText()
        val body = json.parseToJsonElement(text).jsonObject
        if (!response.status.isSuccess() || body["success"]?.jsonPrimitive?.content == "false") {
            error(body["message"]?.jsonPrimitive?.content ?: response.status.description)
        }
        json.decodeFromString(serializer, text)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
