package app.album

import app.config2.AppConfigurator
import backend.Backend
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumScreenTest {
    @Test
    fun theTvsFoldersShowAndANewFolderIsMadeThereUnlessItsNameIsEmptyOrTaken() {
        val backend = Backend().start()
        val album = createTempDirectory().toFile().apply { File(this, "Trips").mkdir() }
        val tv = Tv(album = album).start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        device.connect(tv)
        device.await { AppConfigurator.getRepository().selectedDevice.value?.tiwiPort == tv.tiwi.port }

        device.click("Album manager")
        device.await { "Trips" in device.texts() }
        device.click("New folder")
        device.type("Pets")
        device.click("Confirm")
        device.await { File(album, "Pets").isDirectory && "Pets" in device.texts() }

        device.click("New folder")
        device.type(" ")
        device.click("Confirm")
        // The message shows under the focused field.
        assertTrue(device.texts().toString(), "> Enter a name" in device.texts())
        device.type("Pets")
        device.click("Confirm")
        assertTrue(device.texts().toString(), "> A folder has that name" in device.texts())
        tv.stop()
        backend.stop()
    }
}
