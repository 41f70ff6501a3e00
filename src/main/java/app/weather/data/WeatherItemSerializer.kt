/*
 * Converts WeatherItem values to and from a structured format through kotlinx.serialization, using
 * eleven elements in a fixed index order: a Long timestamp, two strings, four Double temperatures,
 * two nullable Int chances, a Double wind speed and a nullable string wind direction. The
 * descriptor from init drives both directions. deserialize fills locals either sequentially or
 * through a key-driven loop that records a presence bit per index, then rejects input lacking any
 * of the eight required elements. serialize always writes the required elements and writes the
 * three nullable ones only when non-null or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.weather.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** Serializer for type [WeatherItem]. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
internal object WeatherItemSerializer : kotlinx.serialization.internal.GeneratedSerializer<WeatherItem> {
    /**
     * Assigned once in init; the serial names "timestamp" and "wind_dir" differ from the
     * properties time and windDir they fill, so input keys must use the serial names.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        descriptor = kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.calrelix.sdk.restful.app.weather.data.WeatherItem") {
            this.element("timestamp", Long.serializer().descriptor, isOptional = false)
            this.element("text", String.serializer().descriptor, isOptional = false)
            this.element("icon", String.serializer().descriptor, isOptional = false)
            this.element("maxTempC", Double.serializer().descriptor, isOptional = false)
            this.element("minTempC", Double.serializer().descriptor, isOptional = false)
            this.element("maxTempF", Double.serializer().descriptor, isOptional = false)
            this.element("minTempF", Double.serializer().descriptor, isOptional = false)
            // Indexes 7, 8 and 10 are nullable and optional, the only bits left out of the
            // required mask 639; when their keys are absent they stay null.
            this.element("rainChance", Int.serializer().nullable.descriptor, isOptional = true)
            this.element("snowChance", Int.serializer().nullable.descriptor, isOptional = true)
            this.element("windMph", Double.serializer().descriptor, isOptional = false)
            this.element("wind_dir", String.serializer().nullable.descriptor, isOptional = true)
        }
    }

    /**
     * Must follow descriptor order, with the nullable wrappers at indexes 7, 8 and 10.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(Long.serializer(), String.serializer(), String.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Int.serializer().nullable, Int.serializer().nullable, Double.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): WeatherItem {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor = descriptor)
        var localTime: Long
        var localText: String
        var localIcon: String
        var localMaxTempC: Double
        var localMinTempC: Double
        var localMaxTempF: Double
        var localMinTempF: Double
        var localRainChance: Int?
        var localSnowChance: Int?
        var localWindMph: Double
        var localWindDir: String?
        var bitMask0: Int
        // In sequential mode all eleven elements are read in order, the optional three included
        // (possibly as null), and the mask is set to 2047, bits 0 through 10.
        if (composite.decodeSequentially()) {
            localTime = composite.decodeLongElement(descriptor = descriptor, index = 0)
            localText = composite.decodeStringElement(descriptor = descriptor, index = 1)
            localIcon = composite.decodeStringElement(descriptor = descriptor, index = 2)
            localMaxTempC = composite.decodeDoubleElement(descriptor = descriptor, index = 3)
            localMinTempC = composite.decodeDoubleElement(descriptor = descriptor, index = 4)
            localMaxTempF = composite.decodeDoubleElement(descriptor = descriptor, index = 5)
            localMinTempF = composite.decodeDoubleElement(descriptor = descriptor, index = 6)
            localRainChance = composite.decodeNullableSerializableElement(descriptor = descriptor, index = 7, deserializer = Int.serializer())
            localSnowChance = composite.decodeNullableSerializableElement(descriptor = descriptor, index = 8, deserializer = Int.serializer())
            localWindMph = composite.decodeDoubleElement(descriptor = descriptor, index = 9)
            localWindDir = composite.decodeNullableSerializableElement(descriptor = descriptor, index = 10, deserializer = String.serializer())
            bitMask0 = 2047
        } else {
            // Starting values: required ones never reach the result, since an undecoded required
            // element fails the mask check, while the three nullable ones keep null when their key
            // is missing.
            localTime = 0L
            localText = ""
            localIcon = ""
            localMaxTempC = 0.0
            localMinTempC = 0.0
            localMaxTempF = 0.0
            localMinTempF = 0.0
            localRainChance = null
            localSnowChance = null
            localWindMph = 0.0
            localWindDir = null
            bitMask0 = 0
            var done = false
            while (!done) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        localTime = composite.decodeLongElement(descriptor = descriptor, index = 0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        localText = composite.decodeStringElement(descriptor = descriptor, index = 1)
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        localIcon = composite.decodeStringElement(descriptor = descriptor, index = 2)
                        bitMask0 = bitMask0 or 0b100
                    }
                    3 -> {
                        localMaxTempC = composite.decodeDoubleElement(descriptor = descriptor, index = 3)
                        bitMask0 = bitMask0 or 0b1000
                    }
                    4 -> {
                        localMinTempC = composite.decodeDoubleElement(descriptor = descriptor, index = 4)
                        bitMask0 = bitMask0 or 0b10000
                    }
                    5 -> {
                        localMaxTempF = composite.decodeDoubleElement(descriptor = descriptor, index = 5)
                        bitMask0 = bitMask0 or 0b100000
                    }
                    6 -> {
                        localMinTempF = composite.decodeDoubleElement(descriptor = descriptor, index = 6)
                        bitMask0 = bitMask0 or 0b1000000
                    }
                    7 -> {
                        // previousValue passes the current value to the decoder, which matters
                        // only for a repeated key; an explicit null still sets bit 7, so
                        // present-null and absent differ in the mask but give the same result.
                        localRainChance = composite.decodeNullableSerializableElement(descriptor = descriptor, index = 7, deserializer = Int.serializer(), previousValue = localRainChance)
                        bitMask0 = bitMask0 or 0b10000000
                    }
                    8 -> {
                        localSnowChance = composite.decodeNullableSerializableElement(descriptor = descriptor, index = 8, deserializer = Int.serializer(), previousValue = localSnowChance)
                        bitMask0 = bitMask0 or 0b100000000
                    }
                    9 -> {
                        localWindMph = composite.decodeDoubleElement(descriptor = descriptor, index = 9)
                        // windMph at index 9 sets 512, the only required bit above index 6: 639 is
                        // 127 for indexes 0 through 6 plus 512.
                        bitMask0 = bitMask0 or 0b1000000000
                    }
                    10 -> {
                        localWindDir = composite.decodeNullableSerializableElement(descriptor = descriptor, index = 10, deserializer = String.serializer(), previousValue = localWindDir)
                        bitMask0 = bitMask0 or 0b10000000000
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor = descriptor)
        // bitMask0 is the presence mask. For example, input with every field except windDir
        // gives 1023; all but rainChance, snowChance and windDir (bits 7, 8 and 10) are required.
        if (bitMask0 and 639 != 639) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 639, descriptor)
        // time receives the "timestamp" element and windDir the "wind_dir" element; the other
        // parameters match their serial names.
        return WeatherItem(
            time = localTime,
            text = localText,
            icon = localIcon,
            maxTempC = localMaxTempC,
            minTempC = localMinTempC,
            maxTempF = localMaxTempF,
            minTempF = localMinTempF,
            rainChance = localRainChance,
            snowChance = localSnowChance,
            windMph = localWindMph,
            windDir = localWindDir
        )
    }

    /**
     * Required elements are written unconditionally; each nullable one is skipped when null unless
     * shouldEncodeElementDefault returns true for its index, in which case an explicit null is
     * written.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: WeatherItem) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor = descriptor)
        output.encodeLongElement(descriptor = descriptor, index = 0, value = value.time)
        output.encodeStringElement(descriptor = descriptor, index = 1, value = value.text)
        output.encodeStringElement(descriptor = descriptor, index = 2, value = value.icon)
        output.encodeDoubleElement(descriptor = descriptor, index = 3, value = value.maxTempC)
        output.encodeDoubleElement(descriptor = descriptor, index = 4, value = value.minTempC)
        output.encodeDoubleElement(descriptor = descriptor, index = 5, value = value.maxTempF)
        output.encodeDoubleElement(descriptor = descriptor, index = 6, value = value.minTempF)
        // With rainChance null and a format that does not encode defaults, the "rainChance" key is
        // left out entirely, which deserialize accepts because bit 7 is optional.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 7) || value.rainChance != null) {
            output.encodeNullableSerializableElement(descriptor = descriptor, index = 7, serializer = Int.serializer(), value = value.rainChance)
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 8) || value.snowChance != null) {
            output.encodeNullableSerializableElement(descriptor = descriptor, index = 8, serializer = Int.serializer(), value = value.snowChance)
        }
        output.encodeDoubleElement(descriptor = descriptor, index = 9, value = value.windMph)
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 10) || value.windDir != null) {
            output.encodeNullableSerializableElement(descriptor = descriptor, index = 10, serializer = String.serializer(), value = value.windDir)
        }
        output.endStructure(descriptor = descriptor)
    }
}
