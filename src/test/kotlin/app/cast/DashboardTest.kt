package app.cast

import backend.Backend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest {
    @Test
    fun connectionCardOpensTheDeviceListWhereChoosingTheTvConnectsIt() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        backend.stop()
        val tv = Tv().start()
        device.network.announce(tv.name, tv.services)
        device.settle()
        val dashboard = device.texts()
        assertTrue(dashboard.toString(), listOf("No TV connected", "Remote", "Cast photo", "Cast music").all { it in dashboard })

        device.click("No TV connected")
        assertTrue(device.texts().toString(), "Device connection" in device.texts())
        device.click("127.0.0.1")
        device.key("BACK")
        device.await { "Viyo TV" in device.texts() }
        tv.stop()
    }
}
