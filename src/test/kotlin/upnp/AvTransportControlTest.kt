package upnp

import app.response.Failure
import app.response.SuccessResponse
import app.response.UPnPControlError
import app.upnp.UPnPDevice
import app.upnp.UPnPService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AvTransportControlTest {
    @Test
    fun aFaultGivesItsUpnpErrorAndAReplyGivesItsValues() {
        val fault = "<s:Envelope><s:Body><s:Fault><faultcode>s:Client</faultcode><detail><UPnPError>" +
            "<errorCode>718</errorCode><errorDescription>Invalid InstanceID</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>"
        assertEquals(Failure(UPnPControlError(718, "Invalid InstanceID")), AvTransportControl.parseSoapResponse(fault))
        val reply = "<s:Envelope><s:Body><u:GetTransportInfoResponse xmlns:u=\"x\"><CurrentTransportState>PLAYING</CurrentTransportState>" +
            "<CurrentSpeed>1</CurrentSpeed></u:GetTransportInfoResponse></s:Body></s:Envelope>"
        assertEquals(SuccessResponse(mapOf("CurrentTransportState" to "PLAYING", "CurrentSpeed" to "1")), AvTransportControl.parseSoapResponse(reply))
    }

    @Test
    fun aDeviceWithoutAvTransportIsAFailureWithNothingSent() {
        val rendering = UPnPService("urn:schemas-upnp-org:service:RenderingControl:1", "id", "scpd", "control", "event")
        val device = UPnPDevice("uuid:1", "type", "TV", "m", null, null, "model", null, null, null, null, emptyList(), listOf(rendering), emptyList(), "usn", "http://127.0.0.1:1/d.xml")
        assertEquals(Failure(UPnPControlError(404, "Service 'AVTransport:1' not found on device.")), runBlocking { AvTransportControl.playMedia(device, "http://x/a.mp3") })
    }
}
