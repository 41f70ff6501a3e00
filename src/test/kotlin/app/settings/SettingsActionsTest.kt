package app.settings

import backend.Backend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import minio.objects
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device

@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {
    @Test
    fun theItemsOpenTheManualAndAnAgreementSendTheLogAndCheckForUpdates() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings)
        device.settle()
        device.click("Settings")
        device.await { "Language" in device.texts() }
        device.touch(listOf(1000f to 1000f, 1000f to 100f))
        device.wait(1.0)

        device.click("User manual")
        device.await { device.texts().any { it.startsWith("web: ") } }
        assertTrue(device.texts().toString(), device.texts().any { it.endsWith("/docs/manual/settings/?theme=light#voice") })
        device.key("BACK")

        device.await { "Privacy policy" in device.texts() }
        device.click("Privacy policy")
        device.await { device.texts().any { it.startsWith("the app log") } }
        device.key("BACK")

        device.await { "Send the app log" in device.texts() }
        val logs = objects.keys.count { it.endsWith(".log") }
        device.click("Send the app log")
        device.await { "The log was sent." in device.texts() }
        assertEquals(logs + 1, objects.keys.count { it.endsWith(".log") })
        device.click("Close")
        device.click("Send the app log")
        device.await { "The log was sent a moment ago. Please try again in a few minutes." in device.texts() }
        assertEquals(logs + 1, objects.keys.count { it.endsWith(".log") })
        device.click("Close")

        device.click("Check for updates")
        device.await { "You have the latest version." in device.texts() }
        device.click("Close")
        backend.releases += JsonObject(backend.releases.first() + mapOf("version" to JsonPrimitive("1.1.0"), "tid" to JsonPrimitive("viyo-1.1.0")))
        device.click("Check for updates")
        device.await { "A new version is available." in device.texts() }
        backend.stop()
    }
}
