package discovery

import app.config2.AppConfigurator
import app.upnp.UPnPDevice
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import tv.Renderer
import upnp.discovery.DeviceFound
import upnp.discovery.DeviceLeft
import upnp.discovery.DiscoveredDevice
import upnp.discovery.SsdpDiscoverer

@RunWith(RobolectricTestRunner::class)
class RendererSearchTest {
    @Test
    fun theRendererThatAnswersTheSearchIsKeptByHostWithItsDescription() {
        val backend = Backend().start()
        val renderer = Renderer().start()
        val device = Device.launch(backend.settings + ("isOfflineMode" to false))
        val repository = AppConfigurator.getRepository()
        // The dashboard looks for the TVs and the renderers as it opens.
        device.await { repository.devices.value.isNotEmpty() }
        val found = repository.devices.value.getValue("127.0.0.1") as UPnPDevice
        assertEquals(listOf(renderer.name, renderer.udn, "http://127.0.0.1:${renderer.port}/description.xml"), listOf(found.friendlyName, found.udn, found.location))
        assertEquals("upnp/control/avtransport", found.services.single().controlURL)
        renderer.stop()
        backend.stop()
    }

    @Test
    fun ssdpMessagesGiveTheDeviceOnlyWithItsHeadersAndByeByeGivesItsUsn() {
        val ssdp = SsdpDiscoverer()
        val alive = "NOTIFY * HTTP/1.1\r\nlocation: http://h/d.xml\r\nNT: nt\r\nNTS: ssdp:alive\r\nUSN: u\r\n\r\n"
        assertEquals(DeviceFound(DiscoveredDevice("u", "http://h/d.xml", "", "nt")), ssdp.parseResponse(alive))
        // A search reply carries ST in place of NT.
        assertEquals(DeviceFound(DiscoveredDevice("u", "http://h/d.xml", "", "nt")), ssdp.parseResponse("HTTP/1.1 200 OK\r\nLOCATION: http://h/d.xml\r\nST: nt\r\nUSN: u\r\n\r\n"))
        assertEquals(DeviceLeft("u"), ssdp.parseResponse("NOTIFY * HTTP/1.1\r\nNTS: ssdp:byebye\r\nUSN: u\r\n\r\n"))
        assertNull(ssdp.parseResponse("M-SEARCH * HTTP/1.1\r\nST: ssdp:all\r\n\r\n"))
    }
}
