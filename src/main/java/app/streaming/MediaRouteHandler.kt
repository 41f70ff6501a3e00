/*
 * Serves a registered media file over HTTP, looking it up by the id before the first dot of the
 * requested filename in the server's shared mediaFiles map. A request runs through a fixed
 * sequence of checks: missing id or file, empty size, a conditional ETag match answered with 304,
 * and a HEAD request that gets headers only. Anything that passes all of these is streamed in 128
 * KiB chunks through respondRangeable. The copy loop may stop early, pause between chunks, and
 * logs its progress along the way.
 */
package app.streaming

import app.log.Logger2.Companion.info
import app.log.Logger2.Companion.verbose
import app.platformfile.contentType
import app.platformfile.etag
import app.platformfile.openInputStream
import app.platformfile.size
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.request.httpMethod
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytesWriter
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import kotlinx.io.buffered

/**
 * Handles media requests once routing has been performed by Ktor.
 */
class MediaRouteHandler(
    private val server: MediaServer,
    private val application: Application,
) {
    suspend fun handle(context: RoutingContext) {
        val filename = context.call.parameters["filename"].orEmpty()
        // For "abc.mp4" this yields "abc"; a name with no dot is used whole.
        val uuid = filename.split(".").firstOrNull().orEmpty()
        val call = context.call
        if (uuid.isBlank()) {
            call.respondText("Missing uuid parameters", status = HttpStatusCode.NotFound); return
        }
        val mediaFile = server.mediaFiles[uuid]
        if (mediaFile == null) {
            call.respondText("Media resource not found", status = HttpStatusCode.NotFound); return
        }

        val fileIdentity = mediaFile.etag()
        val contentLength = mediaFile.size()
        val contentType = mediaFile.contentType()
        // A size of zero or less is treated the same as an unknown file.
        if (contentLength <= 0L) {
            call.respondText(
                "Media resource not found or invalid",
                status = HttpStatusCode.NotFound
            )
            return
        }
        // Identity "x1" with length 2048 gives the quoted tag "x1-2048", so a change in size
        // changes the tag.
        val etagValue = "\"$fileIdentity-$contentLength\""
        val ifNoneMatch = call.request.headers["If-None-Match"]
        // Only an exact string match counts, so a header listing several tags or a weak tag never
        // gets a 304.
        if (ifNoneMatch != null && ifNoneMatch == etagValue) {
            call.response.headers.append("ETag", etagValue)
            call.respond(HttpStatusCode.NotModified)
            return
        }
        // Headers are appended before the HEAD branch so HEAD responses carry the same ETag and
        // Content-Type as GET.
        call.response.headers.append("ETag", etagValue)
        call.response.headers.append("Content-Type", contentType.toString())
        if (call.request.httpMethod == HttpMethod.Head) {
            call.respond(HttpStatusCode.OK)
            return
        }
        val ktorContentType = ContentType.parse(contentType.toString())
        verbose(server.logger) { "Responding binary with Content-Type: $ktorContentType" }
        call.respondRangeable(contentType = ktorContentType, contentLength = contentLength) {
            // Holds the running byte total across loop iterations and for the final log line.
            val writtenCounter = object { var value: Long = 0L }
            mediaFile.openInputStream().buffered().use { inputStream ->
                val buffer = ByteArray(128 * 1024)
                while (true) {
                    // Cancelling the application scope ends the copy; the completion log below
                    // still runs with the partial count.
                    if (!application.isActive) {
                        info(
                            server.logger
                        ) { "MediaServer coroutine context is no longer active, stopping transfer" }; break
                    }
                    val bytesRead = inputStream.readAtMostTo(buffer, 0, buffer.size)
                    if (bytesRead <= 0) break
                    this.writeFully(buffer, 0, bytesRead)
                    writtenCounter.value += bytesRead
                    // Logs only when the total lands exactly on a multiple of 5 MiB, e.g. after 40
                    // full 128 KiB reads.
                    if (writtenCounter.value % (5L * 1024L * 1024L) == 0L) {
                        info(
                            server.logger
                        ) { "Successfully transferred ${writtenCounter.value} bytes of $contentLength" }
                    }
                    if (server.delayMillis > 0) delay(server.delayMillis)
                    // Yields when the total is an exact multiple of 1 MiB, which is every 8 full
                    // chunks.
                    if (writtenCounter.value % (1L * 1024L * 1024L) == 0L) yield()
                }
            }
            info(
                server.logger
            ) { "Completed transfer of ${writtenCounter.value} bytes" }
        }
    }
}
