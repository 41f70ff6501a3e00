package app.theme

import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeTest {
    @Test
    fun theDarkThemePreferenceGivesTheDarkSchemesBackground() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings + ("isDarkTheme" to true))
        backend.stop()
        device.settle()
        val bitmap = device.bitmap()
        assertEquals(ColorPalette.shadowColor ushr 32, bitmap.getPixel(2, bitmap.height - 2).toLong() and 0xFFFFFFFFL)
    }
}
