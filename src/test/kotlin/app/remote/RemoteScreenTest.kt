package app.remote

import app.config2.AppConfigurator
import app.device2.RemoteViewModel
import backend.Backend
import common.models.LocalStrings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import session.SessionManager
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
class RemoteScreenTest {
    @Test
    fun theRemotesKeysTextTouchAndAppsReachTheTv() {
        val backend = Backend().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        val tv = Tv().start()
        device.connect(tv)
        device.click("Remote")
        // The D-pad's up key and the app list's YouTube, as a person presses them.
        device.click("Filled.KeyboardArrowUp")
        device.click("M1")
        device.click(LocalStrings.get("mode_M4"))
        device.click("YouTube")
        device.await { tv.events.size == 2 }
        // An app opened by name, as the AI opens one, whose install fails on the TV: the TV's notice shows on the card.
        runBlocking { AppConfigurator.repository.launchAppByName("YouTube") }
        tv.notice("InstallationFailed", "com.google.android.youtube.tv", mapOf("code" to "12", "text" to "disk"))
        device.await { LocalStrings.get("apk_install_failed").replace("%s", "YouTube") + " 12 disk" in device.texts() }
        device.click(LocalStrings.get("close"))
        // An app that the TV lacks: the TV's word shows as the remote's message.
        tv.notice("APK_NOT_EXISTED", "com.example.game", emptyMap())
        val missing = LocalStrings.get("apk_not_existed_install_via_tv").replace("%s", "com.example.game")
        device.await { missing in device.texts() }
        // A colour key, the volume, a text and the touch pad, as the screen's keys send them.
        val viewModel = GlobalContext.get().get<RemoteViewModel>()
        viewModel.pressRed()
        viewModel.onVolumeUp()
        AppConfigurator.tracker.sendText("hello")
        runBlocking { SessionManager.current().connection.sendPointer(0.25f, 0.5f) }
        device.await { tv.events.size == 7 }

        val sent = tv.events.map { event ->
            val data = event.getValue("data").jsonObject
            event.getValue("type").jsonPrimitive.content + " " +
                listOf("key", "packageName", "content", "x").mapNotNull { data[it]?.jsonPrimitive?.content }.joinToString()
        }
        assertEquals(
            listOf(
                "RemoteKey KEYCODE_DPAD_UP", "LaunchApp com.google.android.youtube.tv",
                "LaunchApp com.google.android.youtube.tv", "RemoteKey KEYCODE_PROG_RED",
                "RemoteKey KEYCODE_VOLUME_UP", "RemoteContent hello", "RemoteTouch 0.25",
            ),
            sent,
        )

        // With the TV gone, a key shows the code's message.
        tv.stop()
        device.await { AppConfigurator.repository.selectedDevice.value == null }
        device.click("M4")
        device.click(LocalStrings.get("mode_M1"))
        device.click("Filled.KeyboardArrowUp")
        device.await { LocalStrings.get("tvNotConnected") in device.texts() }
        backend.stop()
    }
}
