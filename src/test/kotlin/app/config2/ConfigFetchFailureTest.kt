package app.config2

import app.prefs2.AppPrefs
import backend.Backend
import components.ComponentIndex
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigFetchFailureTest {
    @Test
    fun startReachesHomeWhenTheFetchFails() {
        val backend = Backend().start()
        val settings = backend.settings
        backend.stop()
        val device = Device.launch(settings)
        device.settle()
        assertTrue(device.texts().toString(), "Help center" in device.texts())
        assertTrue(AppConfigurator.tracker.keyCodes.isEmpty())
        assertTrue(AppConfigurator.settings!!.components.isEmpty() && ComponentIndex.items.isEmpty())
        assertTrue(AppPrefs.store!!.countryByIp.isNullOrEmpty())
        assertTrue(AppConfigurator.settingsFetcher.getApi("AiExecReportApi").isEmpty())
    }
}
