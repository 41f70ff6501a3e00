package app.streaming

import android.app.Application
import app.log.createLogger
import app.platformfile.PlatformFile
import app.platformfile.extension
import app.platformfile.identity
import app.util.UniqueId
import com.calrelix.sdk.cast.getStreamingDirectory
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.http.content.staticFiles
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import java.io.File

class MediaServer(
    val application: Application,
) {
    var engine: EmbeddedServer<*, *>? =
        null
    var port: Int = 0
    val logger = createLogger("Viyowf")
    var host: String = "127.0.0.1"

    val mediaFiles = LinkedHashMap<String, PlatformFile>()

    // Pause between written chunks while streaming; disabled when not positive.
    val delayMillis: Long = -1L

    fun httpUrl(name: String): String {
        // Strips the leading slash so the path does not get a double slash.
        val normalizedFilename = name.removePrefix("/")
        val baseUrl = "http://$host:$port/streaming/$normalizedFilename"
        return baseUrl
    }

    /**
     * Returns the media URL for the file, registering it under a new id if it is not known yet.
     */
    fun fileUrl(file: PlatformFile): String {
        // Files with the same identity reuse their existing id, so repeated calls return the same
        // URL. Both lookups scan the whole map.
        val uuid =
            mediaFiles.values.find { cached -> cached.identity() == file.identity() }?.let { cached ->
                mediaFiles.entries.find { it.value == cached }?.key ?: ""
            } ?: run {
                val u = UniqueId.create().toString()
                mediaFiles[u] = file
                u
            }
        // The extension is cosmetic. The handler keys only on the part before the first dot.
        val mediaUrl = "http://$host:$port/media/$uuid.${file.extension()}"
        return mediaUrl
    }

    /**
     * The server's routes: each registered file at /media/{uuid}.{ext}, and the scaled images and HLS streams of
     * the streaming directory at /streaming/{path}.
     */
    fun configureRoutes(routing: Routing, application: io.ktor.server.application.Application) {
        val handler = MediaRouteHandler(this, application)
        routing.get("/media/{filename}") { handler.handle(this) }
        routing.staticFiles("/streaming", File(getStreamingDirectory()))
    }
}
