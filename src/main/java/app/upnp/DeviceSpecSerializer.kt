/*
 * Converts DeviceSpec to and from a structured format in the same shape as DeviceNodeSerializer,
 * but with three elements: specVersion through SpecVersionSerializer, an optional URLBase string,
 * and the device through DeviceNodeSerializer. Decoding collects each element into a nullable
 * local, sets one bit per element seen and lets DeviceSpec's secondary constructor reject an
 * incomplete mask.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.upnp

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DeviceSpecSerializer : GeneratedSerializer<DeviceSpec> {
    /**
     * The index order is 0 specVersion, 1 URLBase, 2 device, and it is shared with
     * childSerializers, both decode paths and serialize. The root element name, namespace and
     * empty prefix are pushed as a class annotation because a format reads annotations from this
     * descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calrelix.sdk.upnp.device.DeviceSpec", this, 3).apply {
            // specVersion
            addElement("specVersion", false)
            pushAnnotation(XmlSerialName("specVersion"))
            
            // URLBase
            addElement("URLBase", false)
            pushAnnotation(ElementOptions())
            
            // device
            addElement("device", false)
            pushAnnotation(XmlSerialName("device"))
            
            // XML root annotation
            pushClassAnnotation(XmlSerialName("root", "urn:schemas-upnp-org:device-1-0", ""))
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            SpecVersionSerializer,
            String.serializer().nullable,
            DeviceNodeSerializer
        )
    }

    override fun deserialize(decoder: Decoder): DeviceSpec {
        val descriptor = this.descriptor
        var specVersion: SpecVersion? = null
        var URLBase: String? = null
        var device: DeviceNode? = null
        
        var flags = 0x0
        val input = decoder.beginStructure(descriptor)
        
        // Sequential mode reads the three elements in order and marks all of them seen (0x7).
        if (input.decodeSequentially()) {
            specVersion = input.decodeSerializableElement(descriptor, 0, SpecVersionSerializer, null)
            URLBase = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            device = input.decodeSerializableElement(descriptor, 2, DeviceNodeSerializer, null)
            flags = 0x7
        } else {
            // Non-sequential decoding
            loop@ while (true) {
                // In non-sequential mode each known index sets its bit. A repeat decodes again
                // with the current value as the previous value, and any other index raises
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        specVersion = input.decodeSerializableElement(descriptor, 0, SpecVersionSerializer, specVersion)
                        flags = flags or (1 shl 0)
                    }
                    1 -> {
                        URLBase = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), URLBase)
                        flags = flags or (1 shl 1)
                    }
                    2 -> {
                        device = input.decodeSerializableElement(descriptor, 2, DeviceNodeSerializer, device)
                        flags = flags or (1 shl 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        input.endStructure(descriptor)
        // Example: a document without a device element leaves flags at 0b011 = 3; 3 and 7 is 3,
        // not 7, so the constructor throws before device!! is reached.
        return DeviceSpec(flags, specVersion, URLBase, device)
    }

    /**
     * All three elements are written in index order; specVersion and device are non-null and use
     * encodeSerializableElement, while URLBase may be null.
     */
    override fun serialize(encoder: Encoder, value: DeviceSpec) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        
        // Encode with explicit serializers
        output.encodeSerializableElement(descriptor, 0, SpecVersionSerializer, value.specVersion)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.URLBase)
        output.encodeSerializableElement(descriptor, 2, DeviceNodeSerializer, value.device)
        
        output.endStructure(descriptor)
    }
}
