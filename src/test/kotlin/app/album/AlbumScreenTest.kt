package app.album

import android.graphics.Bitmap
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
    fun theTvsFoldersShowAndChangeAsTheScreenAsksUnlessANewNameIsEmptyOrTaken() {
        val backend = Backend().start()
        val photos = listOf("sea.png", "sand.png", "sky.png", "dune.png", "dune #2.png")
        val album = createTempDirectory().toFile().apply {
            File(this, "Trips").mkdir()
            for (name in photos) File(this, "Trips/$name").outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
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
        device.click("Cancel")

        // A folder's files show with their previews (decoded on several threads at once, a name with "#" too); a file
        // picked alone can be deleted.
        device.click("Trips")
        device.await { photos.all { "preview of Trips/$it" in tv.tiwi.log } }
        device.wait(1.0)
        device.click("Thumbnail for sea.png")
        device.click("Delete")
        device.click("Confirm")
        device.await { !File(album, "Trips/sea.png").exists() && "Deleted" in device.texts() }

        // Picked photos go up to the open folder.
        val photo = File(createTempDirectory().toFile(), "sun.png").apply {
            outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        device.click("Upload photos")
        device.pick(listOf(photo))
        device.await { File(album, "Trips/sun.png").length() == photo.length() && "preview of Trips/sun.png" in tv.tiwi.log }
        tv.stop()
        backend.stop()
    }
}
