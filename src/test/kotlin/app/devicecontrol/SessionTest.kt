package app.devicecontrol

import app.config2.AppConfigurator
import app.prefs2.AppPrefs
import backend.Backend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun sessionCarriesKeysEncodedWithTheTvsKeyAndEndsWithTheTv() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        backend.stop()
        val tv = Tv().start()
        val repository = AppConfigurator.getRepository()
        repository.connectDevice(DiscoveredDevice(name = tv.name, host = "127.0.0.1", port = tv.port, service = "rida"))
        // The TV's ConnectedAck hands over the key: the device is connected and kept for the smart reconnect.
        device.await { repository.selectedDevice.value?.status == ConnectionStatus.CONNECTED }
        assertTrue(repository.messageKey.isNotEmpty())
        assertEquals("127.0.0.1", AppPrefs.store!!.lastRidaIp)

        // The TV's Reply to each event keeps the session going.
        runBlocking { repository.sendRemoteKey("KEYCODE_HOME", "down", 2) }
        device.await { tv.events.size == 1 }
        runBlocking { repository.sendRemoteContent("text", "hello") }
        device.await { tv.events.size == 2 }
        val event = tv.events.first()
        assertEquals("RemoteKey", event.getValue("type").jsonPrimitive.content)
        val data = event.getValue("data").jsonObject
        assertEquals(listOf("KEYCODE_HOME", "down", "2"), listOf("key", "code", "value").map { data.getValue(it).jsonPrimitive.content })

        // The TV going away ends the session: the device is no longer selected.
        tv.stop()
        device.await { repository.selectedDevice.value == null }
    }
}
