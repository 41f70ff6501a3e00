package app.settings

import app.core.AppController
import app.device.DeviceRecord
import app.prefs2.AppPrefs
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device

@RunWith(RobolectricTestRunner::class)
class SettingsFilterTest {
    @Test
    fun itemsShowByTheirConditionsAndTheirTextsTakeTheDevicesValues() {
        val backend = Backend().start()
        Device.launch(backend.settings)
        val prefs = AppPrefs.store!!
        val device = DeviceRecord().apply { model = "TV-1"; version = "15"; serial = "7"; id = "1.2.3"; manufacturer = "42" }
        fun items() = runBlocking { AppController.repository.loadSettings("en/settings.json", device, true) }
            .sections.flatMap { section -> section.items.map { it.id } }

        // The device's engine: the local speech item, not the cloud one; no advanced or iOS item.
        prefs.asrType = "local"
        val local = items()
        assertEquals(listOf("speech-language"), local.filter { it.startsWith("speech-l") || it.startsWith("speech-r") })
        assertEquals(false, "voice-dialog-not-tv" in local || "tv-app-store" in local)

        // The cloud engine in expert mode: the cloud item and the advanced one; still no iOS item.
        prefs.asrType = "microsoft"
        prefs.expertMode = true
        val cloud = items()
        assertEquals(listOf("speech-region"), cloud.filter { it.startsWith("speech-l") || it.startsWith("speech-r") })
        assertEquals(true, "voice-dialog-not-tv" in cloud)
        assertEquals(false, "tv-app-store" in cloud)

        val texts = runBlocking { AppController.repository.loadSettings("en/settings.json", device, true) }
            .sections.flatMap { it.items }.associate { it.id to it.description }
        assertEquals("Version 1.2.3 (42)", texts["check-update"])
        assertEquals("TV-1, Android 15, data 7", texts["device-info"])
        backend.stop()
    }
}
