/*
 * Holds device settings with a default for every field, so any value missing from input falls
 * back. The inactivityTimeout default is 3 * 60 * 1000 = 180000.
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = DeviceDataSerializer::class)
data class DeviceData(
    val source: Map<String, String> = emptyMap(),
    val report: List<String> = emptyList(),
    val servers: List<String> = emptyList(),
    val inactivityTimeout: Long = 3L * 60L * 1_000L,
    val autoInstallNewVersion: Boolean = false,
    val checkVersionIntervalH: Int = 24,
    val updateDeviceIntervalH: Int = 24
) {
    companion object {
        /**
         * Child serializers indexed by element position and shared with DeviceDataSerializer. The
         * three collection fields get lazily built serializers and the four primitive slots are
         * null, so only indices 0 to 2 may be dereferenced.
         */
        val h: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null,
            null,
            null
        )
    }
}
