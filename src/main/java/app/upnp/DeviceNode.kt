/*
 * Models one entry of a device description tree: required and optional strings plus optional lists
 * of icons, services and child devices, the last making the type recursive. DeviceNodeSerializer
 * builds instances through the secondary constructor, passing a mask of the elements it saw, and
 * takes the three list serializers from the companion's lazy array.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.upnp

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import nl.adaptivity.xmlutil.serialization.XmlChildrenName

@Serializable(with = DeviceNodeSerializer::class)
data class DeviceNode(
    val deviceType: String,
    val friendlyName: String,
    val manufacturer: String,
    val manufacturerURL: String?,
    val modelDescription: String?,
    val modelName: String,
    val modelNumber: String?,
    val modelURL: String?,
    val serialNumber: String?,
    val UDN: String,
    val UPC: String?,
    @XmlChildrenName("icon") 
    val iconList: List<DeviceIcon>?,
    @XmlChildrenName("service") 
    val serviceList: List<ServiceNode>?,
    @XmlChildrenName("device") 
    val deviceList: List<DeviceNode>?
) {
    /** Used by [DeviceNodeSerializer]; every one of the 14 elements must have been seen. */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        deviceType: String,
        friendlyName: String,
        manufacturer: String,
        manufacturerURL: String?,
        modelDescription: String?,
        modelName: String,
        modelNumber: String?,
        modelURL: String?,
        serialNumber: String?,
        UDN: String,
        UPC: String?,
        iconList: List<DeviceIcon>?,
        serviceList: List<ServiceNode>?,
        deviceList: List<DeviceNode>?
    ) : this(deviceType, friendlyName, manufacturer, manufacturerURL, modelDescription, modelName, modelNumber,
        modelURL, serialNumber, UDN, UPC, iconList, serviceList, deviceList) {
        // 0x3FFF has bits 0–13 set, one per element index, and elements backing nullable
        // properties count too. The primary constructor has already run by this point, so an
        // incomplete mask throws instead of yielding an object.
        if (0x3FFF != (seen and 0x3FFF)) {
            throwMissingFieldException(seen, 0x3FFF, DeviceNodeSerializer.descriptor)
        }
    }

    companion object {
        /**
         * Slots follow element indices; only 11–13 are filled and the rest stay null. PUBLICATION
         * may run an initializer on several threads at once but keeps a single result. The slot 13
         * entry refers back to DeviceNode, and since it is lazy it is built on first use rather
         * than when the companion initialises.
         */
        internal val lazySerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOfNulls<Lazy<KSerializer<*>>>(14).apply {
                val lazyMode = LazyThreadSafetyMode.PUBLICATION
                this[11] = lazy(lazyMode) { ListSerializer(DeviceIcon.serializer()) }
                this[12] = lazy(lazyMode) { ListSerializer(ServiceNode.serializer()) }
                this[13] = lazy(lazyMode) { ListSerializer(DeviceNode.serializer()) }
            }

    }
}
