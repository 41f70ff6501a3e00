package app.speech

import android.Manifest
import android.media.AudioManager
import app.config2.AppConfigurator
import app.config3.ApiData
import app.config3.ServiceConfig
import app.prefs2.AppPrefs
import backend.Backend
import com.calrelix.sdk.asr.client.spokenWav
import common.models.LocalStrings
import java.io.File
import java.time.LocalDate
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
class VoiceQueryTest {
    private val backend = Backend().start()
    private val tv = Tv().start()

    @After
    fun stop() {
        tv.stop()
        backend.stop()
    }

    private fun remote(vararg settings: Pair<String, Any>) =
        Device.launch(backend.settings + ("isOfflineMode" to false) + settings).also { it.connect(tv); it.click("Remote") }

    private val error get() = LocalStrings.get("tv_asr_subtitle_error") + " (21)"

    @Test
    fun aSpokenQueryIsRecognisedAndHandedToTheAiUnlessRefused() {
        // asrType names Microsoft: the recording goes to Azure, and what it hears to the AI and the TV.
        val device = remote("asrType" to "microsoft")
        device.mic(File.createTempFile("query", ".wav").apply { writeBytes(spokenWav("turn up the volume")) })
        device.click(LocalStrings.get("button_voice"))
        device.await { tv.events.any { it.getValue("type").jsonPrimitive.content == "RemoteKey" } }
        val key = tv.events.first { it.getValue("type").jsonPrimitive.content == "RemoteKey" }.getValue("data").jsonObject
        assertEquals("KEYCODE_VOLUME_UP", key.getValue("key").jsonPrimitive.content)
        device.await { LocalStrings.get("commandSentToVasi") in device.texts() }
        assertTrue("turn up the volume" in device.texts())

        // Otherwise the device's own recognizer hears.
        device.click(LocalStrings.get("close"))
        AppPrefs.store!!.asrType = "local"
        device.click(LocalStrings.get("button_voice"))
        device.say("hello there")
        device.await { LocalStrings.get("ai_result_is_greeting") in device.texts() }

        // A key that Azure refuses shows the code's error.
        device.click(LocalStrings.get("close"))
        AppPrefs.store!!.asrType = "microsoft"
        val manager = AppConfigurator.settingsFetcher
        val data = manager.apiData!!
        manager.apiData = ApiData(services = mapOf("ms-speech" to ServiceConfig(key = "revoked", region = "eastus")))
        device.click(LocalStrings.get("button_voice"))
        device.await { error in device.texts() }

        // A recording lasts at most the voice settings' time per session (15 s) and counts towards the day's.
        device.click(LocalStrings.get("close"))
        manager.apiData = data
        val today = AppPrefs.store!!.voiceUsageMs
        val loud = ByteArray(32000 * 20) { if (it % 2 == 0) 0xE8.toByte() else 0x03 }
        device.mic(File.createTempFile("query", ".wav").apply { writeBytes(spokenWav("go home", loud)) })
        device.click(LocalStrings.get("button_voice"))
        device.await { LocalStrings.get("commandSentToVasi") in device.texts() }
        assertEquals(today + 15_000, AppPrefs.store!!.voiceUsageMs)

        // Another app taking the audio focus ends the recording after the chunk that it was reading; a refused focus
        // doesn't record.
        device.click(LocalStrings.get("close"))
        val audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java))
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    audio.lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
                    loud.copyInto(buffer, offset, 0, size)
                    return size
                }
            }
        }
        device.click(LocalStrings.get("button_voice"))
        device.await { AppPrefs.store!!.voiceUsageMs != today + 15_000 }
        assertEquals(today + 15_100, AppPrefs.store!!.voiceUsageMs)
        device.click(LocalStrings.get("close"))
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        device.click(LocalStrings.get("button_voice"))
        device.await { error in device.texts() }
        assertEquals(today + 15_100, AppPrefs.store!!.voiceUsageMs)

        // Past the day's voice time, nothing is recorded: the dialog shows the error at once.
        device.click(LocalStrings.get("close"))
        AppPrefs.store!!.voiceUsageDay = LocalDate.now().toString()
        AppPrefs.store!!.voiceUsageMs = 600_000
        device.click(LocalStrings.get("button_voice"))
        device.await { error in device.texts() }
        assertTrue(LocalStrings.get("tv_asr_subtitle_initializing") in device.texts())

        // Without the microphone, the remote says so.
        device.click(LocalStrings.get("close"))
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        device.click(LocalStrings.get("button_voice"))
        device.await { LocalStrings.get("permission_is_denied") in device.texts() }
    }
}
