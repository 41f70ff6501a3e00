/*
 * Writes and reads DiscoveredDevice by hand through kotlinx.serialization, with the suppression
 * letting it use the library's internal generated-serializer types. All thirteen elements are
 * optional and keep fixed indices 0 to 12 in constructor order. The descriptor, childSerializers,
 * deserialize and serialize all rely on those same indices, so moving or adding an element means
 * changing all four together. Decoding starts every field at the data class default and overwrites
 * only the elements the input supplies. Encoding drops values that equal those defaults. The two
 * enum serializers are built lazily once and shared by every call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.devicecontrol

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * This class implements Kotlin Serialization for the [DiscoveredDevice] data class.
 */
@OptIn(InternalSerializationApi::class)
object DiscoveredDeviceSerializer : GeneratedSerializer<DiscoveredDevice> {
    /**
     * The count 13 must equal the number of addElement calls. The serial name is the fixed string
     * given here, not the Kotlin class name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.serviceDiscover.DiscoveredDevice", this, 13).apply {
            // Each addElement takes the next index, so id is 0 and status is 12. isOptional tells
            // decoders the key may be absent.
            addElement("id", isOptional = true)
            addElement("name", isOptional = true)
            addElement("host", isOptional = true)
            addElement("port", isOptional = true)
            addElement("deviceId", isOptional = true)
            addElement("ridaPort", isOptional = true)
            addElement("tiwiPort", isOptional = true)
            addElement("famiPort", isOptional = true)
            addElement("upnpPort", isOptional = true)
            addElement("model", isOptional = true)
            addElement("service", isOptional = true)
            addElement("type", isOptional = true)
            addElement("status", isOptional = true)
        }
    /**
     * The plugin descriptor takes element descriptors from this array by position, so its order
     * must match the addElement order above.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* id = */ String.serializer(),
        /* name = */ String.serializer(),
        /* host = */ String.serializer(),
        /* port = */ Int.serializer(),
        /* deviceId = */ String.serializer(),
        /* ridaPort = */ Int.serializer(),
        /* tiwiPort = */ Int.serializer(),
        /* famiPort = */ Int.serializer(),
        /* upnpPort = */ Int.serializer(),
        /* model = */ String.serializer(),
        /* service = */ String.serializer(),
        /* type = */ typeSerializer.value,
        /* status = */ statusSerializer.value,
    )

    /**
     * Reads elements by index into locals, then builds the data class once after the structure is
     * closed.
     */
    override fun deserialize(decoder: Decoder): DiscoveredDevice {
        val desc = descriptor
        decoder.beginStructure(desc).run {
            // These starting values copy the data class defaults, so an absent element ends up the
            // same as an omitted constructor argument. For example, {"name":"Den","port":8009}
            // yields id "", ridaPort -1 and type UNKNOWN.
            var id = ""
            var name = ""
            var host = ""
            var port = -1
            var deviceId = ""
            var ridaPort = -1
            var tiwiPort = -1
            var famiPort = -1
            var upnpPort = -1
            var model = ""
            var service = ""
            var type = DeviceType.UNKNOWN
            var status = ConnectionStatus.DISCONNECTED
            // A format returns true only when it promises every element in index order. Each index
            // is then read directly, with no lookup and no defaults.
            if (decodeSequentially()) {
                id = decodeStringElement(desc, 0)
                name = decodeStringElement(desc, 1)
                host = decodeStringElement(desc, 2)
                port = decodeIntElement(desc, 3)
                deviceId = decodeStringElement(desc, 4)
                ridaPort = decodeIntElement(desc, 5)
                tiwiPort = decodeIntElement(desc, 6)
                famiPort = decodeIntElement(desc, 7)
                upnpPort = decodeIntElement(desc, 8)
                model = decodeStringElement(desc, 9)
                service = decodeStringElement(desc, 10)
                type = decodeSerializableElement(desc, 11, typeSerializer.value)
                status = decodeSerializableElement(desc, 12, statusSerializer.value)
            } else {
                // decodeElementIndex returns the next present element in whatever order the input
                // has it. A key that appears twice is decoded twice, and the later value stands.
                while (true) {
                    when (val index = decodeElementIndex(desc)) {
                        0 -> {
                            id = decodeStringElement(desc, 0)
                        }
                        1 -> {
                            name = decodeStringElement(desc, 1)
                        }
                        2 -> {
                            host = decodeStringElement(desc, 2)
                        }
                        3 -> {
                            port = decodeIntElement(desc, 3)
                        }
                        4 -> {
                            deviceId = decodeStringElement(desc, 4)
                        }
                        5 -> {
                            ridaPort = decodeIntElement(desc, 5)
                        }
                        6 -> {
                            tiwiPort = decodeIntElement(desc, 6)
                        }
                        7 -> {
                            famiPort = decodeIntElement(desc, 7)
                        }
                        8 -> {
                            upnpPort = decodeIntElement(desc, 8)
                        }
                        9 -> {
                            model = decodeStringElement(desc, 9)
                        }
                        10 -> {
                            service = decodeStringElement(desc, 10)
                        }
                        11 -> {
                            type = decodeSerializableElement(desc, 11, typeSerializer.value, type)
                        }
                        12 -> {
                            status = decodeSerializableElement(desc, 12, statusSerializer.value, status)
                        }
                        // Any index outside 0 to 12 is rejected rather than skipped.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure must run after the last element is read so the decoder can consume the
            // structure's end before the object is built.
            endStructure(desc)
            // The arguments are positional and follow the constructor order, which matches the
            // element indices.
            return DiscoveredDevice(
                id,
                name,
                host,
                port,
                deviceId,
                ridaPort,
                tiwiPort,
                famiPort,
                upnpPort,
                model,
                service,
                type,
                status,
            )
        }
    }

    // A value equal to its default is written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: DiscoveredDevice): Unit = encoder.encodeStructure(descriptor) {
        // Inside with(value), each field is compared against the same default used in deserialize.
        with(value) {
            // For example, an id of "" is skipped unless defaults are requested, while "abc" is
            // always written.
            if (shouldEncodeElementDefault(descriptor, 0) || id != "") {
                encodeStringElement(descriptor, 0, id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || name != "") {
                encodeStringElement(descriptor, 1, name)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || host != "") {
                encodeStringElement(descriptor, 2, host)
            }
            // A port of -1 is treated as the default and omitted, while 0 or any other number is
            // written.
            if (shouldEncodeElementDefault(descriptor, 3) || port != -1) {
                encodeIntElement(descriptor, 3, port)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || deviceId != "") {
                encodeStringElement(descriptor, 4, deviceId)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || ridaPort != -1) {
                encodeIntElement(descriptor, 5, ridaPort)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || tiwiPort != -1) {
                encodeIntElement(descriptor, 6, tiwiPort)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || famiPort != -1) {
                encodeIntElement(descriptor, 7, famiPort)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || upnpPort != -1) {
                encodeIntElement(descriptor, 8, upnpPort)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || model != "") {
                encodeStringElement(descriptor, 9, model)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || service != "") {
                encodeStringElement(descriptor, 10, service)
            }
            // Enums go through their own serializers and are compared by identity with the default
            // constant.
            if (shouldEncodeElementDefault(descriptor, 11) || type != DeviceType.UNKNOWN) {
                encodeSerializableElement(descriptor, 11, typeSerializer.value, type)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || status != ConnectionStatus.DISCONNECTED) {
                encodeSerializableElement(descriptor, 12, statusSerializer.value, status)
            }
        }
    }

    /**
     * PUBLICATION mode may run the initializer on several threads at once but keeps only the first
     * result. This costs nothing here because DeviceType.serializer() returns an equivalent
     * serializer each time.
     */
    private val typeSerializer: Lazy<KSerializer<DeviceType>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { DeviceType.serializer() }

    private val statusSerializer: Lazy<KSerializer<ConnectionStatus>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { ConnectionStatus.serializer() }
}
