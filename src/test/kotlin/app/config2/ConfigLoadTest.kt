package app.config2

import ai.config.AiConfig
import app.devicecontrol.ConfigEntry
import app.devicecontrol.KeyCodeFileDefinitions
import app.prefs2.AppPrefs
import backend.Backend
import common.models.ConfigKey
import components.ComponentIndex
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Device

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigLoadTest {
    @Test
    fun startLoadsTheConfigFromTheBackend() {
        val backend = Backend().start()
        val settings = backend.settings
        val device = Device.launch(settings)
        backend.stop()
        // The device's properties went to the stand-in's device service, signed with its keys.
        val (reportKey, report) = backend.deviceReports.single()
        assertEquals("Viyo/" + AppPrefs.store!!.uniqueDeviceId, reportKey)
        assertEquals("1", report.getValue("dataVersion").jsonPrimitive.content)
        // The public address is the one that the geo-IP lookup saw; the wired MAC address the machine's own eth0 address,
        // where it has one.
        assertEquals("127.0.0.1", report.getValue("publicIp").jsonPrimitive.content)
        assertEquals(File("/sys/class/net/eth0/address").takeIf { it.exists() }?.readText()?.trim(), report["wiredMac"]?.jsonPrimitive?.content)
        assertTrue(AppPrefs.store!!.lastDeviceInfoTime!! > 0)
        // The key-code tables and the settings components come from the stand-in's files.
        assertEquals(listOf("turn up", "turn down", "mute", "go", "go"), AppConfigurator.tracker.keyCodes.map { it.verb })
        assertEquals("", AppConfigurator.tracker.keyCodes[2].noun)
        assertEquals(ConfigEntry.DPAD_UP, AppConfigurator.tracker.dpadCodes.first().button)
        assertEquals(setOf("toggle", "dropdown", "button", "link_button", "info"), ComponentIndex.items.keys)
        assertNotNull(AppPrefs.store!!.dataConfigEtag)
        // The region by IP address comes from the stand-in's geo-IP table.
        assertEquals("US", AppPrefs.store!!.countryByIp)
        assertEquals("America/Los_Angeles", AppPrefs.store!!.timezoneByIp)

        // The endpoints, lists and service configs come from the stand-in's API data, decrypted with the app's key;
        // the node is the one of the region preference, else of the country by IP address.
        val manager = AppConfigurator.settingsFetcher
        val base = settings.getValue("geoIpUrl").removeSuffix("/json/")
        assertEquals("$base/us/ai/exec/report", manager.getApi("AiExecReportApi"))
        assertEquals("", manager.getApi("NoSuchApi"))
        assertEquals("1", Json.decodeFromString(AiConfig.serializer(), manager.getApiList(ConfigKey.AI_CONFIG)).version)
        assertEquals("app-logs", manager.getServiceConfig("minio")!!.bucket)
        assertEquals("hi-IN, en-IN", manager.speechToText["hi"])
        AppPrefs.store!!.region = "IN"
        assertEquals("$base/in/ai/exec/report", manager.getApi("AiExecReportApi"))
        AppPrefs.store!!.region = "XX"
        assertEquals("$base/us/ai/exec/report", manager.getApi("AiExecReportApi"))

        // Within its period the archive is not fetched again, and once the period has passed a failed fetch keeps
        // the files unpacked before.
        val stamp = File(device.activity.filesDir, "data-config/data/version.properties")
        for (modified in listOf(System.currentTimeMillis(), 0L)) {
            stamp.setLastModified(modified)
            runBlocking { manager.prepare() }
            val keyCodes = runBlocking { manager.fetchFile(KeyCodeFileDefinitions.serializer(), "data", "keycodes.json", true) }
            assertEquals(5, keyCodes.getOrThrow().keyCodes.size)
        }
    }
}
