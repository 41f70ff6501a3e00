/*
 * Serves HLS playlists and segments, and thumbnail images, as Ktor route handlers. Each handler
 * passes the "file" path parameter's segments through requestedPath and answers 400 when it
 * rejects them. It then picks a content type from the extension, builds a location from
 * streamingDirectory, a fixed subfolder and the joined path, and streams that with respondSource.
 */
package animation

import com.calrelix.sdk.cast.streamingDirectory
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.server.response.respondSource
import io.ktor.server.routing.RoutingContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import wi.r_2
import z0.j1_2

private const val VIDEO_SEGMENTS_LOCAL_PATH = "video"
private const val THUMB_PATH = "image"

object StreamingRoutes {
    suspend fun serveVideo(
        routingContext: RoutingContext,
    ) {
        with(routingContext.call) {
            // A null from requestedPath ends the call with 400 before any file location is built.
            val requestedFile = requestedPath(parameters.getAll("file"))
                ?: return@with respond(HttpStatusCode.BadRequest)
            // Only .m3u8 and .ts names get an explicit type; any other name, such as "a.mp4",
            // passes null to respondSource.
            val contentType = if (requestedFile.endsWith(".m3u8")) {
                ContentType.parse("application/vnd.apple.mpegurl")
            } else if (requestedFile.endsWith(".ts")) {
                ContentType.parse("video/MP2T")
            } else {
                null
            }
            val fileLocation = yi.e.a(streamingDirectory, VIDEO_SEGMENTS_LOCAL_PATH, requestedFile)
            println("request video path: $fileLocation")
            val videoPath = r_2.a(yi.b_2.a.o(fileLocation))
            respondSource(videoPath, contentType)
        }
    }

    suspend fun serveImage(
        routingContext: RoutingContext,
    ) = with(routingContext.call) {
        val requestedFile = requestedPath(parameters.getAll("file"))
            ?: return@with respond(HttpStatusCode.BadRequest)
        // Only .jpg and .png map to a type, so "thumb.jpeg" is streamed with a null content type.
        val contentType = if (requestedFile.endsWith(".jpg")) {
            ContentType.parse("image/jpeg")
        } else if (requestedFile.endsWith(".png")) {
            ContentType.parse("image/png")
        } else {
            null
        }
        val fileLocation = yi.e.a(streamingDirectory, THUMB_PATH, requestedFile)
        println("request image path: $fileLocation")
        val imagePath = r_2.a(yi.b_2.a.o(fileLocation))
        respondSource(imagePath, contentType)
    }

    /**
     * Joins the requested path segments, or returns null when a segment would leave the folder.
     */
    private fun requestedPath(segments: List<String>?): String? {
        // A request with no "file" parameter gives the empty string rather than null, so no 400 is
        // sent for it.
        val parts = segments ?: return ""
        // Each segment is checked on its own: ["clips", "a.ts"] joins to "clips/a.ts", while
        // ["..", "a.ts"] or a single "x/y" segment returns null.
        if (parts.any { it.isEmpty() || it == "." || it == ".." || it.contains('/') || it.contains('\\') }) {
            return null
        }
        return parts.joinToString("/")
    }

    /**
     * Waits for one frame after another for as long as this scope is active.
     */
    private suspend fun CoroutineScope.keepAlive() {
        while (coroutineContext.isActive) {
            z0.q_2.w(currentCoroutineContext()).a { }
        }
    }

    private suspend fun delayThenSet(s: j1_2<Boolean>) {
        // If the coroutine is cancelled during the delay, delay throws and the value is never set
        // to true.
        delay(1000)
        s.value = true
    }
}
