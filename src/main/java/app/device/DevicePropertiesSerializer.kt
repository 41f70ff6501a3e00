/*
 * Converts DevicePropertiesData to and from any kotlinx.serialization format using a descriptor of
 * 29 optional, nullable elements. The init block builds the descriptor. childSerializers lists one
 * nullable serializer per element in the same order, and deserialize and serialize address each
 * element by that same index, so all four must change together. Decoding fills 29 locals and a
 * presence bitmask, then copies them into a new DevicePropertiesData, setting unread elements to
 * null. Encoding writes each element that is non-null, and also writes null elements when the
 * encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package app.device

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Uses the plugin-internal descriptor and primitive serializers directly, hence the suppressions above.
object DevicePropertiesSerializer : GeneratedSerializer<DevicePropertiesData> {

    /**
     * Set once in init below. Both deserialize and serialize read it, and every element index they
     * use, 0 to 28, refers to a position in it.
     */
    override val descriptor: SerialDescriptor

    init {
        // The last argument, 29, is the element count and must equal the number of addElement
        // calls that follow. The second argument ties the descriptor to this serializer so it can
        // obtain element types from childSerializers.
        val builder = PluginGeneratedSerialDescriptor("com.calrelix.sdk.system.device.DevicePropertiesData", this, 29)
        // Elements are added in index order, so appUsedCount is index 0 and display, added last,
        // is 28. Removing or inserting a call shifts every later index. The true flag marks the
        // element optional, so the input may omit it and deserialize then leaves it null.
        builder.addElement("appUsedCount", true)
        builder.addElement("osVersion", true)
        builder.addElement("appVersion", true)
        builder.addElement("dataVersion", true)
        builder.addElement("appVersionDisplay", true)
        builder.addElement("manufacturer", true)
        builder.addElement("model", true)
        builder.addElement("deviceId", true)
        builder.addElement("product", true)
        builder.addElement("publicIp", true)
        builder.addElement("wiredMac", true)
        builder.addElement("wifiMac", true)
        builder.addElement("channelName", true)
        builder.addElement("defaultLang", true)
        builder.addElement("defaultCountry", true)
        builder.addElement("serialNo", true)
        builder.addElement("chipModel", true)
        builder.addElement("deviceName", true)
        builder.addElement("device", true)
        builder.addElement("oemName", true)
        builder.addElement("brand", true)
        builder.addElement("workMode", true)
        builder.addElement("firstBoot", true)
        builder.addElement("bootCount", true)
        builder.addElement("region", true)
        builder.addElement("fingerPrint", true)
        builder.addElement("screenWidthDp", true)
        builder.addElement("screenHeightDp", true)
        builder.addElement("display", true)
        // The builder itself becomes the descriptor, and it is assigned only after all 29 elements
        // are in place.
        descriptor = builder
    }

    /**
     * Returns the element serializers by index, in the same order as the addElement calls. The
     * descriptor takes element types from this array, so a shifted entry would describe a String
     * element as a Long or Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val longSerializer = LongSerializer
        val stringSerializer = StringSerializer
        val intSerializer = IntSerializer
        // Indices 0, 22 and 23 are nullable Long, 26 and 27 are nullable Int, and every other
        // index is a nullable String. deserialize and serialize repeat exactly these choices per
        // index.
        return arrayOf(
            longSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            longSerializer.nullable,
            longSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            stringSerializer.nullable
        )
    }

    /**
     * Reads one structure and returns a fresh DevicePropertiesData. Both the sequential path and
     * the index-driven path store values in locals and record in mask what was read. The object is
     * created only after endStructure returns, so an exception thrown while reading propagates
     * before any DevicePropertiesData exists.
     */
    override fun deserialize(decoder: Decoder): DevicePropertiesData {
        val descriptor = this.descriptor
        // Paired with the endStructure call after both reading paths. Every element read goes
        // through this composite decoder.
        val composite = decoder.beginStructure(descriptor)
        // All 29 locals start as null, which is also the value an element missing from the input
        // ends up with.
        var appUsedCount: Long? = null
        var osVersion: String? = null
        var appVersion: String? = null
        var dataVersion: String? = null
        var appVersionDisplay: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var deviceId: String? = null
        var product: String? = null
        var publicIp: String? = null
        var wiredMac: String? = null
        var wifiMac: String? = null
        var channelName: String? = null
        var defaultLang: String? = null
        var defaultCountry: String? = null
        var serialNo: String? = null
        var chipModel: String? = null
        var deviceName: String? = null
        var device: String? = null
        var oemName: String? = null
        var brand: String? = null
        var workMode: String? = null
        var firstBoot: Long? = null
        var bootCount: Long? = null
        var region: String? = null
        var fingerPrint: String? = null
        var screenWidthDp: Int? = null
        var screenHeightDp: Int? = null
        var display: String? = null
        // One bit per element that was actually read.
        var mask = 0
        // When this returns true, the decoder supplies every element in descriptor order. Each
        // index 0 to 28 is then read exactly once without asking for element indices.
        if (composite.decodeSequentially()) {
            // Null is passed as the previous value because on this path no earlier value for the
            // element exists.
            appUsedCount = composite.decodeNullableSerializableElement(descriptor, 0, LongSerializer, null)
            osVersion = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            appVersion = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            dataVersion = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            appVersionDisplay = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            manufacturer = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            model = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            deviceId = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            product = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            publicIp = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
            wiredMac = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
            wifiMac = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
            channelName = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)
            defaultLang = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null)
            defaultCountry = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, null)
            serialNo = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, null)
            chipModel = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, null)
            deviceName = composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer, null)
            device = composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer, null)
            oemName = composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer, null)
            brand = composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer, null)
            workMode = composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer, null)
            firstBoot = composite.decodeNullableSerializableElement(descriptor, 22, LongSerializer, null)
            bootCount = composite.decodeNullableSerializableElement(descriptor, 23, LongSerializer, null)
            region = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, null)
            fingerPrint = composite.decodeNullableSerializableElement(descriptor, 25, StringSerializer, null)
            screenWidthDp = composite.decodeNullableSerializableElement(descriptor, 26, IntSerializer, null)
            screenHeightDp = composite.decodeNullableSerializableElement(descriptor, 27, IntSerializer, null)
            // After index 28 the sequential path reads nothing more; nothing was skipped, so every
            // bit is set.
            display = composite.decodeNullableSerializableElement(descriptor, 28, StringSerializer, null)
            // All 29 elements present.
            mask = 0x1FFFFFFF
        } else {
            // Index-driven path: the decoder reports which element comes next, in any order, and
            // may leave out optional ones. The loop ends only on -1 or an exception.
            var reading = true
            while (reading) {
                // decodeElementIndex returns an element position or -1 at the end of the
                // structure. Any other value falls to the else branch and aborts decoding with
                // UnknownFieldException carrying that index.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    // End of the structure.
                    -1 -> reading = false
                    0 -> {
                        // The value read so far is passed as the previous value. If the input
                        // repeats an element, the newer read is assigned over the earlier one and
                        // the bit stays set.
                        appUsedCount = composite.decodeNullableSerializableElement(descriptor, 0, LongSerializer, appUsedCount)
                        // Each index n sets bit 1 shl n, so index 0 sets 1 and index 4 sets 0x10.
                        // Reading only osVersion (index 1) and model (index 6) leaves mask at
                        // 0x42.
                        mask = mask or 1
                    }
                    1 -> {
                        osVersion = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, osVersion)
                        mask = mask or 2
                    }
                    2 -> {
                        appVersion = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, appVersion)
                        mask = mask or 4
                    }
                    3 -> {
                        dataVersion = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, dataVersion)
                        mask = mask or 8
                    }
                    4 -> {
                        appVersionDisplay = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, appVersionDisplay)
                        mask = mask or 0x10
                    }
                    5 -> {
                        manufacturer = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, manufacturer)
                        mask = mask or 0x20
                    }
                    6 -> {
                        model = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, model)
                        mask = mask or 0x40
                    }
                    7 -> {
                        deviceId = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, deviceId)
                        mask = mask or 0x80
                    }
                    8 -> {
                        product = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, product)
                        mask = mask or 0x100
                    }
                    9 -> {
                        publicIp = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer, publicIp)
                        mask = mask or 0x200
                    }
                    10 -> {
                        wiredMac = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, wiredMac)
                        mask = mask or 0x400
                    }
                    11 -> {
                        wifiMac = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, wifiMac)
                        mask = mask or 0x800
                    }
                    12 -> {
                        channelName = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, channelName)
                        mask = mask or 0x1000
                    }
                    13 -> {
                        defaultLang = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, defaultLang)
                        mask = mask or 0x2000
                    }
                    14 -> {
                        defaultCountry = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, defaultCountry)
                        mask = mask or 0x4000
                    }
                    15 -> {
                        serialNo = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, serialNo)
                        mask = mask or 0x8000
                    }
                    16 -> {
                        chipModel = composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer, chipModel)
                        mask = mask or 0x10000
                    }
                    17 -> {
                        deviceName = composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer, deviceName)
                        mask = mask or 0x20000
                    }
                    18 -> {
                        device = composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer, device)
                        mask = mask or 0x40000
                    }
                    19 -> {
                        oemName = composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer, oemName)
                        mask = mask or 0x80000
                    }
                    20 -> {
                        brand = composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer, brand)
                        mask = mask or 0x100000
                    }
                    21 -> {
                        workMode = composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer, workMode)
                        mask = mask or 0x200000
                    }
                    22 -> {
                        // Index 22 sets 0x400000, which is 1 shl 22. The same constant tests it
                        // when the result is built.
                        firstBoot = composite.decodeNullableSerializableElement(descriptor, 22, LongSerializer, firstBoot)
                        mask = mask or 0x400000
                    }
                    23 -> {
                        bootCount = composite.decodeNullableSerializableElement(descriptor, 23, LongSerializer, bootCount)
                        mask = mask or 0x800000
                    }
                    24 -> {
                        region = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, region)
                        mask = mask or 0x1000000
                    }
                    25 -> {
                        fingerPrint = composite.decodeNullableSerializableElement(descriptor, 25, StringSerializer, fingerPrint)
                        mask = mask or 0x2000000
                    }
                    26 -> {
                        // Screen width and height go through IntSerializer into Int? locals,
                        // unlike the Long elements at indices 0, 22 and 23.
                        screenWidthDp = composite.decodeNullableSerializableElement(descriptor, 26, IntSerializer, screenWidthDp)
                        mask = mask or 0x4000000
                    }
                    27 -> {
                        screenHeightDp = composite.decodeNullableSerializableElement(descriptor, 27, IntSerializer, screenHeightDp)
                        mask = mask or 0x8000000
                    }
                    28 -> {
                        display = composite.decodeNullableSerializableElement(descriptor, 28, StringSerializer, display)
                        // Index 28 sets 0x10000000, the highest of the 29 bits. All bits from 0x1
                        // up to 0x10000000 together make the 0x1FFFFFFF set on the sequential
                        // path.
                        mask = mask or 0x10000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Runs once on both paths, after the last element read and before the result is built.
        composite.endStructure(descriptor)
        // Created with the no-argument constructor, after which all 29 of its properties are
        // assigned below.
        val data = DevicePropertiesData()
        // If bit 0 is clear, appUsedCount was never read and the property becomes null, replacing
        // whatever the constructor set. Otherwise it takes the read value, which may itself be
        // null. Every assignment down to display follows this pattern with its element's bit.
        data.appUsedCount = if ((mask and 1) == 0) null else appUsedCount
        data.osVersion = if ((mask and 2) == 0) null else osVersion
        data.appVersion = if ((mask and 4) == 0) null else appVersion
        data.dataVersion = if ((mask and 8) == 0) null else dataVersion
        data.appVersionDisplay = if ((mask and 0x10) == 0) null else appVersionDisplay
        data.manufacturer = if ((mask and 0x20) == 0) null else manufacturer
        data.model = if ((mask and 0x40) == 0) null else model
        data.deviceId = if ((mask and 0x80) == 0) null else deviceId
        data.product = if ((mask and 0x100) == 0) null else product
        data.publicIp = if ((mask and 0x200) == 0) null else publicIp
        data.wiredMac = if ((mask and 0x400) == 0) null else wiredMac
        data.wifiMac = if ((mask and 0x800) == 0) null else wifiMac
        data.channelName = if ((mask and 0x1000) == 0) null else channelName
        data.defaultLang = if ((mask and 0x2000) == 0) null else defaultLang
        data.defaultCountry = if ((mask and 0x4000) == 0) null else defaultCountry
        data.serialNo = if ((mask and 0x8000) == 0) null else serialNo
        data.chipModel = if ((mask and 0x10000) == 0) null else chipModel
        data.deviceName = if ((mask and 0x20000) == 0) null else deviceName
        data.device = if ((mask and 0x40000) == 0) null else device
        data.oemName = if ((mask and 0x80000) == 0) null else oemName
        data.brand = if ((mask and 0x100000) == 0) null else brand
        data.workMode = if ((mask and 0x200000) == 0) null else workMode
        // Tests the same 0x400000 bit that index 22 set while reading, so firstBoot keeps its
        // decoded Long or becomes null.
        data.firstBoot = if ((mask and 0x400000) == 0) null else firstBoot
        data.bootCount = if ((mask and 0x800000) == 0) null else bootCount
        data.region = if ((mask and 0x1000000) == 0) null else region
        data.fingerPrint = if ((mask and 0x2000000) == 0) null else fingerPrint
        data.screenWidthDp = if ((mask and 0x4000000) == 0) null else screenWidthDp
        data.screenHeightDp = if ((mask and 0x8000000) == 0) null else screenHeightDp
        // The last assignment: bit 0x10000000 decides whether display keeps its decoded value.
        data.display = if ((mask and 0x10000000) == 0) null else display
        return data
    }

    /**
     * Writes elements in index order 0 to 28, using the same serializer types as childSerializers.
     * A non-null value is always written. A null value is written as an explicit null only when
     * shouldEncodeElementDefault returns true for that index; otherwise the element is omitted.
     */
    override fun serialize(encoder: Encoder, value: DevicePropertiesData) {
        // serialNo, defaultCountry and publicIp are read into locals before the structure opens,
        // and those locals are what get written. Every other property is read from value where it
        // is used.
        val serialNo = value.serialNo
        val defaultCountry = value.defaultCountry
        val publicIp = value.publicIp
        val descriptor = this.descriptor
        // Opens the structure closed by the endStructure call at the end. Every element write goes
        // through this composite encoder.
        val composite = encoder.beginStructure(descriptor)
        // The element is written if the encoder wants defaults for index 0 or the value is
        // non-null. With appUsedCount = 5 it is written. With null and an encoder that skips
        // defaults it is left out, and deserialize then rebuilds it as null.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.appUsedCount != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.appUsedCount)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.osVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.osVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.appVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.appVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.dataVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.dataVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.appVersionDisplay != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.appVersionDisplay)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.manufacturer != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.manufacturer)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.model != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.model)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.deviceId != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.deviceId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.product != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.product)
        }
        // Tests and writes the publicIp local captured at the top, not value.publicIp.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || publicIp != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer, publicIp)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.wiredMac != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.wiredMac)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.wifiMac != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.wifiMac)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.channelName != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.channelName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.defaultLang != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.defaultLang)
        }
        // Uses the defaultCountry local read before the structure was opened.
        if (composite.shouldEncodeElementDefault(descriptor, 14) || defaultCountry != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, StringSerializer, defaultCountry)
        }
        // Uses the serialNo local read before the structure was opened.
        if (composite.shouldEncodeElementDefault(descriptor, 15) || serialNo != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, StringSerializer, serialNo)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.chipModel != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.chipModel)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.deviceName != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, StringSerializer, value.deviceName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.device != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, StringSerializer, value.device)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.oemName != null) {
            composite.encodeNullableSerializableElement(descriptor, 19, StringSerializer, value.oemName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.brand != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, StringSerializer, value.brand)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.workMode != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, StringSerializer, value.workMode)
        }
        // firstBoot and bootCount, indices 22 and 23, go through LongSerializer, matching their
        // Long? locals in deserialize.
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.firstBoot != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, LongSerializer, value.firstBoot)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.bootCount != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, LongSerializer, value.bootCount)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.region != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, StringSerializer, value.region)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.fingerPrint != null) {
            composite.encodeNullableSerializableElement(descriptor, 25, StringSerializer, value.fingerPrint)
        }
        // Width and height, indices 26 and 27, are written with IntSerializer, the same serializer
        // deserialize uses for them.
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.screenWidthDp != null) {
            composite.encodeNullableSerializableElement(descriptor, 26, IntSerializer, value.screenWidthDp)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.screenHeightDp != null) {
            composite.encodeNullableSerializableElement(descriptor, 27, IntSerializer, value.screenHeightDp)
        }
        // display is the last element, at index 28. The same non-null-or-default rule applies.
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.display != null) {
            composite.encodeNullableSerializableElement(descriptor, 28, StringSerializer, value.display)
        }
        // Closes the structure. Elements skipped above leave nothing in the output, which
        // deserialize handles because every element is marked optional.
        composite.endStructure(descriptor)
    }
}
