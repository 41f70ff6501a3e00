/*
 * Reads and writes DeviceData for kotlinx.serialization by element index. The descriptor,
 * childSerializers, deserialize and serialize must list the seven fields in the same order,
 * because indices 0 to 6 tie each element to a slot in DeviceData.h and to a constructor argument.
 * Decoding accepts any subset of elements in any order and fills the rest with the class defaults.
 * Encoding skips fields equal to their defaults unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.device

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object DeviceDataSerializer : GeneratedSerializer<DeviceData> {
    /**
     * The collection serializers come from DeviceData.h, so both classes share one set of lazily
     * created instances.
     */
    private val h = DeviceData.h
    /**
     * Every element is marked optional, which lets a format omit it. The serial name given here is
     * the one formats record for this type.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calrelix.sdk.system.device.DeviceData") {
            element("source", h[0]!!.value.descriptor, isOptional = true)
            element("report", h[1]!!.value.descriptor, isOptional = true)
            element("servers", h[2]!!.value.descriptor, isOptional = true)
            element("inactivityTimeout", Long.serializer().descriptor, isOptional = true)
            element("autoInstallNewVersion", Boolean.serializer().descriptor, isOptional = true)
            element("checkVersionIntervalH", Int.serializer().descriptor, isOptional = true)
            element("updateDeviceIntervalH", Int.serializer().descriptor, isOptional = true)
        }

    /**
     * Uses the same order as the descriptor. Only slots 0 to 2 come from h, because its primitive
     * slots are null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        h[0]!!.value,
        h[1]!!.value,
        h[2]!!.value,
        Long.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): DeviceData {
        val composite = decoder.beginStructure(descriptor)
        val h = DeviceData.h
        // Collections start as null so a missing element can be replaced with an empty default
        // after decoding. The primitives start at the same defaults DeviceData uses.
        var source: Map<String, String>? = null
        var report: List<String>? = null
        var servers: List<String>? = null
        var inactivityTimeOut: Long = 180000L
        var autoInstallNewVersion = false
        var checkVersionInterval = 24
        var updateDeviceInterval = 24
        // When the format supports sequential decoding, all seven elements are read by fixed index
        // in descriptor order, with no check of which ones are present.
        if (composite.decodeSequentially()) {
            source = composite.decodeSerializableElement(descriptor, 0, h[0]!!.value as DeserializationStrategy<Map<String, String>>)
            report = composite.decodeSerializableElement(descriptor, 1, h[1]!!.value as DeserializationStrategy<List<String>>)
            servers = composite.decodeSerializableElement(descriptor, 2, h[2]!!.value as DeserializationStrategy<List<String>>)
            inactivityTimeOut = composite.decodeLongElement(descriptor, 3)
            autoInstallNewVersion = composite.decodeBooleanElement(descriptor, 4)
            checkVersionInterval = composite.decodeIntElement(descriptor, 5)
            updateDeviceInterval = composite.decodeIntElement(descriptor, 6)
        } else {
            // Otherwise the decoder returns each present element's index until -1 marks the end,
            // and an index outside 0..6 raises UnknownFieldException. The previous value is passed
            // along for collections, so the format decides how a repeated element is handled.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> source = composite.decodeSerializableElement(descriptor, index, h[index]!!.value as DeserializationStrategy<Map<String, String>>, source)
                    1 -> report = composite.decodeSerializableElement(descriptor, 1, h[index]!!.value as DeserializationStrategy<List<String>>, report)
                    2 -> servers = composite.decodeSerializableElement(descriptor, 2, h[index]!!.value as DeserializationStrategy<List<String>>, servers)
                    3 -> inactivityTimeOut = composite.decodeLongElement(descriptor, 3)
                    4 -> autoInstallNewVersion = composite.decodeBooleanElement(descriptor, 4)
                    5 -> checkVersionInterval = composite.decodeIntElement(descriptor, 5)
                    6 -> updateDeviceInterval = composite.decodeIntElement(descriptor, 6)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure closes the object after the last read. For example, input holding only
        // servers and checkVersionIntervalH 12 yields empty source and report, timeout 180000,
        // autoInstallNewVersion false, and intervals 12 and 24.
        composite.endStructure(descriptor)
        // Elements that were not present fall back to their defaults
        return DeviceData(source ?: emptyMap(), report ?: emptyList(), servers ?: emptyList(), inactivityTimeOut, autoInstallNewVersion, checkVersionInterval, updateDeviceInterval)
    }

    override fun serialize(encoder: Encoder, value: DeviceData) {
        val composite = encoder.beginStructure(descriptor)
        val h = DeviceData.h
        // Each field is written only if the format wants defaults encoded or the value differs
        // from its default. So an all-default DeviceData encodes as an empty object when the
        // format skips defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.source != emptyMap<String, String>()) {
            val serializer0 = h[0]!!.value as SerializationStrategy<Map<String, String>>
            composite.encodeSerializableElement(descriptor, 0, serializer0, value.source)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.report != emptyList<String>()) {
            val serializer1 = h[1]!!.value as SerializationStrategy<List<String>>
            composite.encodeSerializableElement(descriptor, 1, serializer1, value.report)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.servers != emptyList<String>()) {
            val serializer2 = h[2]!!.value as SerializationStrategy<List<String>>
            composite.encodeSerializableElement(descriptor, 2, serializer2, value.servers)
        }
        // The 180000 compared here must match the default in DeviceData and in deserialize, or a
        // value could be dropped on write and read back differently.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.inactivityTimeout != 3L * 60L * 1_000L) {
            composite.encodeLongElement(descriptor, 3, value.inactivityTimeout)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.autoInstallNewVersion != false) {
            composite.encodeBooleanElement(descriptor, 4, value.autoInstallNewVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.checkVersionIntervalH != 24) {
            composite.encodeIntElement(descriptor, 5, value.checkVersionIntervalH)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.updateDeviceIntervalH != 24) {
            composite.encodeIntElement(descriptor, 6, value.updateDeviceIntervalH)
        }
        composite.endStructure(descriptor)
    }
}
