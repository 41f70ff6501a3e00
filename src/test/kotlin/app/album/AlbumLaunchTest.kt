package app.album

import backend.Backend
import common.models.LocalStrings
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
class AlbumLaunchTest {
    @Test
    fun withoutItsAlbumServerTheTvIsAskedToOpenItsAlbumApp() {
        val backend = Backend().start()
        val tv = Tv().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        // The TV's album app isn't running: the TV announces its control session only.
        device.network.announce(tv.name, mapOf("_rida._tcp" to tv.port))
        device.settle()
        device.click("No TV connected")
        device.click("127.0.0.1")
        device.key("BACK")
        device.await { "Viyo TV" in device.texts() }

        device.click("Album manager")
        device.await { LocalStrings.get("launchingAppInTV") in device.texts() }
        val launches = tv.events.filter { it.getValue("type").jsonPrimitive.content == "LaunchApp" }
        assertEquals(listOf("com.calrelix.tiwi"), launches.map { it.getValue("data").jsonObject.getValue("packageName").jsonPrimitive.content })
        tv.stop()
        backend.stop()
    }
}
