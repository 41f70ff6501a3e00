package com.calrelix.sdk.cast

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.config2.AppConfigurator
import backend.Backend
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import start.Device
import tv.Renderer
import tv.Tv

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StreamingTest {
    private val dir = createTempDirectory().toFile()

    private fun video(width: Int, height: Int) = File(dir, "video.mp4").also {
        val ffmpeg = ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=${width}x$height:rate=10", "-t", "3",
            "-c:v", "libx264", "-pix_fmt", "yuv420p", it.path).inheritIO().start()
        assertEquals(0, ffmpeg.waitFor())
    }

    private fun photo(name: String, width: Int, height: Int) = File(dir, name).apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aLargeVideoIsCastAsHlsSegmentsAndItsSecondCastComesFromTheCache() {
        val backend = Backend().start()
        val renderer = Renderer().start()
        val tv = Tv().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        device.connect(tv)
        device.await { AppConfigurator.getRepository().devices.value.isNotEmpty() }

        val video = video(1280, 960)
        device.click("Cast video")
        device.pick(listOf(video))
        // The renderer fetches the playlist, then each segment that it lists.
        device.await { renderer.log.any { it.startsWith("playlist:") } && renderer.log.count { it.startsWith("fetched 206") } == 1 + renderer.log.first { it.startsWith("playlist:") }.split(' ')[1].toInt() }
        // The shorter side, 960, is scaled to 720: the segments are 960x720.
        val session = File(getStreamingDirectory(), "video").listFiles()!!.single()
        val segments = File(session, "index.ts")
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=p=0", segments.path).start()
        assertEquals("960,720", probe.inputStream.bufferedReader().readLine())

        val made = segments.lastModified()
        val playlists = renderer.log.count { it.startsWith("playlist:") }
        device.click("Cast video")
        device.pick(listOf(video))
        device.await { renderer.log.count { it.startsWith("playlist:") } > playlists }
        assertEquals(made, segments.lastModified())
        // A file that FFmpeg can't read gives no playlist to cast.
        val notAVideo = File(dir, "notes.mp4").apply { writeText("not a video") }
        assertThrows(IllegalStateException::class.java) { StreamingEngine().startFileStreaming(notAVideo.path, FileStreamingConfig(width = 640, height = 480)) }
        tv.stop()
        renderer.stop()
        backend.stop()
    }

    @Test
    fun aPhotoIsScaledToTheGivenSizeAndTheLeastRecentlyUsedSessionGoesFirst() {
        AppContext.get = RuntimeEnvironment.getApplication()
        val engine = StreamingEngine()
        val scaled = engine.scaleImage(photo("a.png", 1600, 1200).path, ImageScaleConfig(960, 720))
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(scaled, it) }
        assertEquals(listOf(960, 720), listOf(bounds.outWidth, bounds.outHeight))

        Thread.sleep(10)
        val second = engine.scaleImage(photo("b.png", 800, 600).path, ImageScaleConfig(400, 300))
        // With room for about one session, the next one first evicts the session used least recently.
        engine.cacheSize = File(second).parentFile!!.walk().sumOf { it.length() } + 1
        Thread.sleep(10)
        engine.scaleImage(photo("c.png", 800, 600).path, ImageScaleConfig(200, 150))
        assertEquals(listOf(false, true), listOf(File(scaled).exists(), File(second).exists()))
    }
}
