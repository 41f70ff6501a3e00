package upload

import app.config2.AppConfigurator
import app.media2.MinIOConfig
import app.provider.CoroutineHelpers
import backend.Backend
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
    fun theLogGoesToTheBucketSignedAndAWrongSecretIsRefused() {
        val backend = Backend().start()
        Device.launch(backend.settings)
        val minio = AppConfigurator.settingsFetcher.getServiceConfig("minio")!!
        val log = File(CoroutineHelpers.defaultPath("app.log")).readBytes()
        var outcome = ""
        MinioUploader.config = MinIOConfig(minio.endpoint, minio.accessKey!!, minio.secretKey!!, minio.bucket!!)
        runBlocking { MinioUploader.upload("app.log", "20261216/viyo-device-1.log", "text/plain", { outcome = "ok" }, { outcome = it }) }
        assertEquals("ok", outcome)
        // The log as it was, and what the upload itself wrote to it since.
        assertArrayEquals(log, objects.getValue("/app-logs/20261216/viyo-device-1.log").copyOf(log.size))
        // Its folder was made first, as an empty object.
        assertTrue("/app-logs/20261216/" in objects.keys)

        MinioUploader.config = MinIOConfig(minio.endpoint, minio.accessKey!!, "not-the-secret", minio.bucket!!)
        runBlocking { MinioUploader.upload("app.log", "20261217/viyo-device-1.log", "text/plain", { outcome = "ok" }, { outcome = it }) }
        assertTrue(outcome, outcome.isNotEmpty() && outcome != "ok")
        assertTrue(objects.keys.none { it.startsWith("/app-logs/20261217") })
        backend.stop()
    }
}
