/*
 * Holds one device's name, host, several port numbers, model, service, type and connection status.
 * Every field has a default, so a partially filled record still decodes through
 * DiscoveredDeviceSerializer.
 */
package app.devicecontrol

import kotlinx.serialization.Serializable

@Serializable(with = DiscoveredDeviceSerializer::class)
data class DiscoveredDevice (
    val id: String = "",
    val name: String = "",
    val host: String = "",
    val port: Int = -1,
    val deviceId: String = "",
    val ridaPort: Int = -1,
    val tiwiPort: Int = -1,
    val famiPort: Int = -1,
    val upnpPort: Int = -1,
    val model: String = "",
    val service: String = "",
    val type: DeviceType = DeviceType.UNKNOWN,
    val status: ConnectionStatus = ConnectionStatus.DISCONNECTED
)
