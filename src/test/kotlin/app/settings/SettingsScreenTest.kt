package app.settings

import app.prefs2.AppPrefs
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @Test
    fun aToggleAndAChoiceAreStoredAndSixTogglesSwitchExpertMode() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings)
        device.settle()
        val prefs = AppPrefs.store!!
        device.click("Settings")
        device.await { "Silence that ends a query" in device.texts() }
        device.touch(listOf(1000f to 900f, 1000f to 600f))
        device.wait(1.0)
        fun switchOf(title: String) = device.texts().let { it.drop(it.indexOf(title)).first { text -> text == "[on]" || text == "[off]" } }

        val autoClose = "Close the voice dialog after an answer"
        assertEquals("[on]", switchOf(autoClose))
        device.click(autoClose)
        assertEquals("[off]", switchOf(autoClose))
        assertEquals(false, prefs.autoCloseDialog)

        // The silence that ends a spoken query, which the voice engines read.
        device.click("2 s")
        device.click("3 s")
        assertEquals(3000L, prefs.speechSilenceDuration)
        assertEquals("3 s", device.texts().let { it[it.indexOf("Silence that ends a query") + 1] })

        assertEquals(false, prefs.expertMode)
        repeat(5) { device.click(autoClose) }
        assertEquals(true, prefs.expertMode)
        assertEquals("[on]", switchOf(autoClose))
        backend.stop()
    }
}
