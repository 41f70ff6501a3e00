package com.calrelix.viyo

import backend.Backend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @Test
    fun startShowsSplashThenHome() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings)
        backend.stop()
        assertTrue(device.texts().toString(), "Viyo" in device.texts())
        device.settle()
        val home = device.texts()
        assertTrue(home.toString(), "> Home" in home && "Help center" in home)
    }
}
