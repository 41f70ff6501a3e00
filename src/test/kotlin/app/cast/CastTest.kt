package app.cast

import android.graphics.Bitmap
import android.graphics.Color
import app.config2.AppConfigurator
import app.prefs2.AppPrefs
import backend.Backend
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device
import tv.Renderer
import tv.Tv

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastTest {
    @Test
    fun pickedMusicAndVideoAreFetchedByTheRendererFromTheAppsServerAndLeavingTheDashboardStopsTheCast() {
        val backend = Backend().start()
        val renderer = Renderer().start()
        val tv = Tv().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        device.connect(tv)
        device.await { AppConfigurator.getRepository().devices.value.isNotEmpty() }

        val dir = createTempDirectory().toFile()
        val music = File(dir, "song.mp3").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val video = File(dir, "clip.mp4").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }
        device.click("Cast music")
        device.pick(listOf(music))
        device.await { "fetched 206 audio/mpeg 3000" in renderer.log }
        // The app's server answers a range with that part of the file, and a request with the file's ETag with 304.
        val url = URL(renderer.log.first { it.startsWith("SetAVTransportURI") }.substringAfter(' '))
        val part = (url.openConnection() as HttpURLConnection).apply { setRequestProperty("Range", "bytes=10-19") }
        assertEquals(listOf(206, "bytes 10-19/3000"), listOf(part.responseCode, part.getHeaderField("Content-Range")))
        assertEquals((10..19).map { it.toByte() }, part.inputStream.use { it.readBytes() }.toList())
        val again = (url.openConnection() as HttpURLConnection).apply { setRequestProperty("If-None-Match", part.getHeaderField("ETag")) }
        assertEquals(304, again.responseCode)
        device.click("Cast video")
        device.pick(listOf(video))
        device.await { "fetched 206 video/mp4 200000" in renderer.log }
        device.click("Help center")
        device.await { "Stop" in renderer.log }
        assertTrue(renderer.log.toString(), renderer.log.count { it.startsWith("SetAVTransportURI http://127.0.0.1:") } == 2)

        // Photos go in turn, as a slideshow.
        AppPrefs.store!!.photoCastInterval = 1
        val photos = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(dir, "photo$i.png").apply { outputStream().use { Bitmap.createBitmap(640 + i, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        device.click("Home")
        device.click("Cast photo")
        device.pick(photos)
        // Each photo is served as the streaming engine scales it (a JPEG), and both are sent.
        device.await { renderer.log.filter { it.startsWith("SetAVTransportURI") && "/streaming/image/" in it }.map { it.substringBefore('?') }.toSet().size == 2 }
        assertTrue(renderer.log.toString(), renderer.log.any { it.startsWith("fetched 206 image/jpeg") })
        tv.stop()
        renderer.stop()
        backend.stop()
    }
}
