package app.log

import co.touchlab.kermit.Severity
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RotatingFileLoggerTest {
    @Test
    fun rotatesBeforeTheLimitAndKeepsMaxFilesInAll() {
        val dir = Files.createTempDirectory("log").toFile()
        val file = dir.resolve("app.log")
        val logger = RotatingFileLogger(file.path, 100, 3)
        logger.initialize()
        repeat(12) { logger.log(Severity.Info, "entry $it " + "x".repeat(30), "Test", null) }
        // each entry is about 70 bytes, so every file holds one entry: the newest is current,
        // the two before it are app.log.1 and app.log.2, and nothing older is kept
        assertTrue(file.readText().contains("entry 11 "))
        assertTrue(dir.resolve("app.log.1").readText().contains("entry 10 "))
        assertTrue(dir.resolve("app.log.2").readText().contains("entry 9 "))
        assertFalse(dir.resolve("app.log.3").exists())
        assertEquals(file.length(), logger.currentSize)
    }
}
