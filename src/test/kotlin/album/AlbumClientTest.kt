package album

import java.io.File
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.Tiwi

class AlbumClientTest {
    private val root = createTempDirectory().toFile().apply { File(this, "Trips").mkdir(); File(this, "Trips/sea.jpg").writeText("sea") }
    private val tiwi = Tiwi(root) { listOf("session-key") }.start()

    @Test
    fun theAlbumIsBrowsedAndChangedWithTheSessionsToken() = runBlocking {
        val client = AlbumClient("127.0.0.1", tiwi.port, "session-key")
        assertEquals(listOf("Trips" to true), client.listFiles("").getOrThrow().files.map { it.name to it.isDirectory })
        assertEquals(listOf("sea.jpg"), client.listFiles("Trips").getOrThrow().files.map { it.name })
        client.createDirectory("Pets", "").getOrThrow()
        assertEquals("Cats", client.renameDirectory("Pets", "Cats").getOrThrow().newPath)
        client.deleteFile("Trips", "sea.jpg").getOrThrow()
        client.deleteDirectory("Cats").getOrThrow()
        assertEquals(listOf("Trips"), root.list()!!.toList())
        // What the server can't do comes back as a failure with its message.
        assertEquals("failed", client.deleteFile("Trips", "sea.jpg").exceptionOrNull()?.message)
        tiwi.stop()
    }

    @Test
    fun anotherTokenIsRefused() = runBlocking {
        assertEquals("Unauthorized", AlbumClient("127.0.0.1", tiwi.port, "old-key").listFiles("").exceptionOrNull()?.message)
        tiwi.stop()
    }
}
