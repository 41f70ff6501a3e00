package app.config3

import app.config2.AppConfigurator
import app.prefs2.AppPrefs
import app.version.NewVersionInfo
import backend.Backend
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateCheckTest {
    @Test
    fun deferredUpdateCheckAsksTheBackendWithTheAppVersion() = runTest {
        val backend = Backend().start()
        Device.launch(backend.settings)
        val manager = AppConfigurator.settingsFetcher
        val prefs = AppPrefs.store!!
        assertEquals("1.0.0", manager.analyticsHolder.records.single().version)

        // The stand-in's newest release is the app's own version: nothing to update, the first launch ends.
        manager.startDeferredUpdate()
        assertFalse(prefs.isFirstLaunch)

        // A newer release is offered, and the flag stays.
        prefs.isFirstLaunch = true
        backend.releases += JsonObject(mapOf("module" to JsonPrimitive("com.calrelix.viyo"), "version" to JsonPrimitive("1.10.0")))
        manager.startDeferredUpdate()
        assertTrue(prefs.isFirstLaunch)
        val plan = manager.mediaClient!!.getClient().checkForNewVersionUseCaseV1.execute(manager.analyticsHolder.records)
        assertEquals(listOf("1.10.0"), (plan as List<*>).map { (it as NewVersionInfo).version })

        // With the stand-in stopped the check fails, and the flag stays.
        backend.stop()
        prefs.isFirstLaunch = true
        manager.startDeferredUpdate()
        assertTrue(prefs.isFirstLaunch)
    }
}
