package app.cast

import app.config2.AppConfigurator
import backend.Backend
import java.io.File
import kotlin.io.path.createTempDirectory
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
        val device = Device.launch(backend.settings + renderer.settings + ("isOfflineMode" to false))
        AppConfigurator.getRepository().customHost = "127.0.0.1"
        device.network.announce(tv.name, tv.services)
        device.settle()
        device.click("No TV connected")
        device.click("127.0.0.1")
        device.key("BACK")
        device.await { "Viyo TV" in device.texts() && AppConfigurator.getRepository().devices.value.isNotEmpty() }

        val dir = createTempDirectory().toFile()
        val music = File(dir, "song.mp3").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val video = File(dir, "clip.mp4").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }
        device.click("Cast music")
        device.pick(listOf(music))
        device.await { "fetched 206 audio/mpeg 3000" in renderer.log }
        device.click("Cast video")
        device.pick(listOf(video))
        device.await { "fetched 206 video/mp4 200000" in renderer.log }
        device.click("Help center")
        device.await { "Stop" in renderer.log }
        assertTrue(renderer.log.toString(), renderer.log.count { it.startsWith("SetAVTransportURI http://127.0.0.1:") } == 2)
        tv.stop()
        renderer.stop()
        backend.stop()
    }
}
