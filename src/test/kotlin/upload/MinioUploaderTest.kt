package upload

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.uploadLogs
import app.config2.AppConfigurator
import app.media2.MinIOConfig
import app.provider.CoroutineHelpers
import backend.Backend
import dialog.ResultDialogState
import java.io.File
import kotlinx.coroutines.runBlocking
import minio.objects
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device

@RunWith(RobolectricTestRunner::class)
class MinioUploaderTest {
    @Test
    fun theLogGoesSignedToTheBucketOnceIn2MinutesAndAWrongSecretIsRefused() {
        val backend = Backend().start()
        Device.launch(backend.settings)
        val log = File(CoroutineHelpers.defaultPath("app.log")).readBytes()
        val status = mutableStateOf("")
        val uploading = mutableStateOf(false)
        val submit = { runBlocking { uploadLogs("wait", ResultDialogState(), "uploading", status, uploading, "sent", "failed") } }
        submit()
        assertEquals("sent", status.value)
        val stored = objects.keys.single { it.endsWith(".log") }
        assertTrue(stored, Regex("/app-logs/\\d{8}/viyo-[0-9a-f]+-\\d+\\.log").matches(stored))
        // The log as it was, and what the upload itself wrote to it since; its folder was made first, as an empty object.
        assertArrayEquals(log, objects.getValue(stored).copyOf(log.size))
        assertTrue(stored.substringBeforeLast('/') + "/" in objects.keys)
        // A second submit within the cooldown sends nothing.
        submit()
        assertEquals("wait", status.value)
        assertEquals(1, objects.keys.count { it.endsWith(".log") })

        val minio = AppConfigurator.settingsFetcher.getServiceConfig("minio")!!
        var outcome = ""
        MinioUploader.config = MinIOConfig(minio.endpoint, minio.accessKey!!, "not-the-secret", minio.bucket!!)
        runBlocking { MinioUploader.upload("app.log", "19700101/viyo-device-1.log", "text/plain", { outcome = "ok" }, { outcome = it }) }
        assertTrue(outcome, outcome.isNotEmpty() && outcome != "ok")
        assertTrue(objects.keys.none { it.startsWith("/app-logs/19700101") })
        backend.stop()
    }
}
