/*
 * Converts DeviceNode to and from a structured format through kotlinx.serialization, written out
 * in the shape the plugin would produce. The descriptor fixes 14 element indices, and that same
 * order drives childSerializers, both decode branches, the seen-bit positions and the encode
 * calls, so an edit to one must be mirrored in all. Decoding gathers values into locals, records
 * each element seen as a bit and hands the mask to DeviceNode's checking constructor; the three
 * list elements take their serializers from DeviceNode.lazySerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.upnp

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlChildrenName

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DeviceNodeSerializer : GeneratedSerializer<DeviceNode> {
    /**
     * Each addElement appends the next index starting at 0, and each pushAnnotation attaches to
     * the element added just before it. Every element is marked non-optional, matching the full
     * mask DeviceNode requires, even where the property is nullable.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calrelix.sdk.upnp.device.DeviceNode", this, 14).apply {
            // deviceType
            addElement("deviceType", false)
            pushAnnotation(ElementOptions())
            
            // friendlyName
            addElement("friendlyName", false)
            pushAnnotation(ElementOptions())
            
            // manufacturer
            addElement("manufacturer", false)
            pushAnnotation(ElementOptions())
            
            // manufacturerURL (nullable)
            addElement("manufacturerURL", false)
            pushAnnotation(ElementOptions())
            
            // modelDescription (nullable)
            addElement("modelDescription", false)
            pushAnnotation(ElementOptions())
            
            // modelName
            addElement("modelName", false)
            pushAnnotation(ElementOptions())
            
            // modelNumber (nullable)
            addElement("modelNumber", false)
            pushAnnotation(ElementOptions())
            
            // modelURL (nullable)
            addElement("modelURL", false)
            pushAnnotation(ElementOptions())
            
            // serialNumber (nullable)
            addElement("serialNumber", false)
            pushAnnotation(ElementOptions())
            
            // UDN
            addElement("UDN", false)
            pushAnnotation(ElementOptions())
            
            // UPC (nullable)
            addElement("UPC", false)
            pushAnnotation(ElementOptions())
            
            // iconList (nullable, children name "icon")
            addElement("iconList", false)
            // XmlChildrenName gives the tag name of each entry inside the list's wrapper element,
            // here icon, and below service and device.
            pushAnnotation(XmlChildrenName("icon"))
            
            // serviceList (nullable, children name "service")
            addElement("serviceList", false)
            pushAnnotation(XmlChildrenName("service"))
            
            // deviceList (nullable, children name "device")
            addElement("deviceList", false)
            pushAnnotation(XmlChildrenName("device"))
        }

    /**
     * Element descriptors are taken from this array, so its order must match the descriptor. The
     * list serializers are cast from the stored KSerializer<*> before .nullable is applied, and
     * the `!!` relies on slots 11–13 being the filled ones.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = DeviceNode.lazySerializers
        return arrayOf(
            String.serializer(), // deviceType
            String.serializer(), // friendlyName
            String.serializer(), // manufacturer
            String.serializer().nullable, // manufacturerURL
            String.serializer().nullable, // modelDescription
            String.serializer(), // modelName
            String.serializer().nullable, // modelNumber
            String.serializer().nullable, // modelURL
            String.serializer().nullable, // serialNumber
            String.serializer(), // UDN
            String.serializer().nullable, // UPC
            (lazySerializers[11]!!.value as KSerializer<Any>).nullable, // iconList
            (lazySerializers[12]!!.value as KSerializer<Any>).nullable, // serviceList
            (lazySerializers[13]!!.value as KSerializer<Any>).nullable  // deviceList
        )
    }

    /**
     * endStructure runs before the result is built, so a missing-field error is raised only after
     * the input structure has been read and closed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DeviceNode {
        val descriptor = this.descriptor
        val lazySerializers = DeviceNode.lazySerializers
        var deviceType: String
        var friendlyName: String
        var manufacturer: String
        var manufacturerURL: String? = null
        var modelDescription: String? = null
        var modelName: String
        var modelNumber: String? = null
        var modelURL: String? = null
        var serialNumber: String? = null
        var UDN: String
        var UPC: String? = null
        var iconList: List<DeviceIcon>? = null
        var serviceList: List<ServiceNode>? = null
        var deviceList: List<DeviceNode>? = null
        
        // Bit i is set once element i has been decoded; DeviceNode's secondary constructor
        // compares the mask against 0x3FFF.
        var flags = 0x0
        val input = decoder.beginStructure(descriptor)
        
        // When the decoder reports sequential decoding, every element is read once in index order
        // without asking for indices, so all 14 bits are set at once afterwards.
        if (input.decodeSequentially()) {
            deviceType = input.decodeStringElement(descriptor, 0)
            friendlyName = input.decodeStringElement(descriptor, 1)
            manufacturer = input.decodeStringElement(descriptor, 2)
            manufacturerURL = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            modelDescription = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            modelName = input.decodeStringElement(descriptor, 5)
            modelNumber = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            modelURL = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            serialNumber = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            UDN = input.decodeStringElement(descriptor, 9)
            UPC = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
            // The stored serializer is KSerializer<*>, so the decoded value comes back untyped and
            // is cast to the list type.
            iconList = input.decodeNullableSerializableElement(descriptor, 11, lazySerializers[11]!!.value, null) as List<DeviceIcon>?
            serviceList = input.decodeNullableSerializableElement(descriptor, 12, lazySerializers[12]!!.value, null) as List<ServiceNode>?
            deviceList = input.decodeNullableSerializableElement(descriptor, 13, lazySerializers[13]!!.value, null) as List<DeviceNode>?
            flags = 0x3FFF
        } else {
            // Non-sequential decoding
            deviceType = ""
            // Placeholders keep the required locals definitely assigned for the compiler; if such
            // an element never arrives its bit stays clear and the constructor throws, so these
            // values never reach a returned object.
            friendlyName = ""
            manufacturer = ""
            modelName = ""
            UDN = ""
            
            // Reads elements in whatever order the input gives until DECODE_DONE. A repeated
            // element is decoded again: strings overwrite, while nullable fields pass their
            // current value as the previous value, which a format may use or ignore. Any index
            // outside 0–13 raises UnknownFieldException.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        deviceType = input.decodeStringElement(descriptor, 0)
                        flags = flags or (1 shl 0)
                    }
                    1 -> {
                        friendlyName = input.decodeStringElement(descriptor, 1)
                        flags = flags or (1 shl 1)
                    }
                    2 -> {
                        manufacturer = input.decodeStringElement(descriptor, 2)
                        flags = flags or (1 shl 2)
                    }
                    3 -> {
                        manufacturerURL = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), manufacturerURL)
                        flags = flags or (1 shl 3)
                    }
                    4 -> {
                        modelDescription = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), modelDescription)
                        flags = flags or (1 shl 4)
                    }
                    5 -> {
                        modelName = input.decodeStringElement(descriptor, 5)
                        flags = flags or (1 shl 5)
                    }
                    6 -> {
                        modelNumber = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), modelNumber)
                        flags = flags or (1 shl 6)
                    }
                    7 -> {
                        modelURL = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), modelURL)
                        flags = flags or (1 shl 7)
                    }
                    8 -> {
                        serialNumber = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), serialNumber)
                        flags = flags or (1 shl 8)
                    }
                    9 -> {
                        UDN = input.decodeStringElement(descriptor, 9)
                        flags = flags or (1 shl 9)
                    }
                    10 -> {
                        UPC = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), UPC)
                        flags = flags or (1 shl 10)
                    }
                    11 -> {
                        iconList = input.decodeNullableSerializableElement(descriptor, 11, lazySerializers[11]!!.value, iconList) as List<DeviceIcon>?
                        flags = flags or (1 shl 11)
                    }
                    12 -> {
                        serviceList = input.decodeNullableSerializableElement(descriptor, 12, lazySerializers[12]!!.value, serviceList) as List<ServiceNode>?
                        flags = flags or (1 shl 12)
                    }
                    13 -> {
                        deviceList = input.decodeNullableSerializableElement(descriptor, 13, lazySerializers[13]!!.value, deviceList) as List<DeviceNode>?
                        flags = flags or (1 shl 13)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        
        input.endStructure(descriptor)
        // Example: input with only elements 0, 1, 2, 5 and 9 ends with flags 0x227 (1+2+4+32+512);
        // masked with 0x3FFF it is still 0x227, not 0x3FFF, so the constructor throws a
        // missing-field exception.
        return DeviceNode(flags, deviceType, friendlyName, manufacturer, manufacturerURL, modelDescription, 
                          modelName, modelNumber, modelURL, serialNumber, UDN, UPC, iconList, serviceList, deviceList)
    }

    /**
     * Writes all 14 elements in index order with none skipped; required strings use
     * encodeStringElement, and nulls go through encodeNullableSerializableElement, leaving to the
     * format how a null is written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DeviceNode) {
        val descriptor = this.descriptor
        val lazySerializers = DeviceNode.lazySerializers
        val output = encoder.beginStructure(descriptor)
        
        output.encodeStringElement(descriptor, 0, value.deviceType)
        output.encodeStringElement(descriptor, 1, value.friendlyName)
        output.encodeStringElement(descriptor, 2, value.manufacturer)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.manufacturerURL)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.modelDescription)
        output.encodeStringElement(descriptor, 5, value.modelName)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.modelNumber)
        output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.modelURL)
        output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.serialNumber)
        output.encodeStringElement(descriptor, 9, value.UDN)
        output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.UPC)
        // The cast lets the stored KSerializer<*> accept the list value as
        // SerializationStrategy<Any>.
        output.encodeNullableSerializableElement(descriptor, 11, lazySerializers[11]!!.value as SerializationStrategy<Any>, value.iconList)
        output.encodeNullableSerializableElement(descriptor, 12, lazySerializers[12]!!.value as SerializationStrategy<Any>, value.serviceList)
        output.encodeNullableSerializableElement(descriptor, 13, lazySerializers[13]!!.value as SerializationStrategy<Any>, value.deviceList)
        
        output.endStructure(descriptor)
    }
}
