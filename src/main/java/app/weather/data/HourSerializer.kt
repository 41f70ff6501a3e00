/*
 * Converts Hour values to and from any kotlinx.serialization format as a flat structure of 33
 * optional, nullable elements keyed by snake_case names. The descriptor fixes each element's name
 * and index, and childSerializers, deserialize and serialize all rely on those same indices.
 * Reading opens a structure, fills one local per element (either in fixed order or by the index
 * the format reports), closes the structure and passes the 33 values positionally to the Hour
 * constructor. Writing walks the same indices in ascending order and emits an element only when it
 * is non-null or the format asks for defaults. The only shared state is the descriptor, which is
 * built once with the object.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.weather.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * A single stateless instance serves every call, so it can be shared freely; implementing
 * GeneratedSerializer adds childSerializers on top of the usual descriptor, serialize and
 * deserialize.
 */
object HourSerializer : GeneratedSerializer<Hour> {
    /**
     * The count of 33 must equal the number of addElement calls below; each element's index is its
     * position in that sequence, and the true flag marks it optional, so input that omits the key
     * is accepted and the matching Hour value is left null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.restful.app.weather.data.Hour", this, 33).apply {
            // Index 0; the names below run alphabetically, and renaming, inserting or reordering
            // one shifts every later index, which then has to be changed identically in
            // childSerializers, both branches of deserialize, serialize and the constructor call.
            addElement("chance_of_rain", true)
            addElement("chance_of_snow", true)
            addElement("cloud", true)
            // Index 3 is the only element that is itself a structure rather than a number or
            // string.
            addElement("condition", true)
            addElement("dewpoint_c", true)
            addElement("dewpoint_f", true)
            addElement("feelslike_c", true)
            addElement("feelslike_f", true)
            addElement("gust_kph", true)
            addElement("gust_mph", true)
            addElement("heatindex_c", true)
            addElement("heatindex_f", true)
            addElement("humidity", true)
            // Index 13 is typed as Int rather than Boolean throughout this object, as are
            // will_it_rain and will_it_snow at 25 and 26, so the input must carry a number for
            // them.
            addElement("is_day", true)
            addElement("precip_in", true)
            addElement("precip_mm", true)
            addElement("pressure_in", true)
            addElement("pressure_mb", true)
            addElement("temp_c", true)
            addElement("temp_f", true)
            // Index 20 holds the time as a String; no parsing of its contents happens here.
            addElement("time", true)
            // Index 21 is read and written with the Int serializer, so its value has to fit in a
            // 32-bit Int.
            addElement("time_epoch", true)
            addElement("uv", true)
            addElement("vis_km", true)
            addElement("vis_miles", true)
            addElement("will_it_rain", true)
            addElement("will_it_snow", true)
            addElement("wind_degree", true)
            addElement("wind_dir", true)
            addElement("wind_kph", true)
            addElement("wind_mph", true)
            addElement("windchill_c", true)
            addElement("windchill_f", true)
        }

    /**
     * Entry i must be the serializer for descriptor element i; every entry is nullable, matching
     * the nullable locals in deserialize and the null checks in serialize, and entry 3 is the only
     * one that delegates to another type's serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Condition.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable)

    /**
     * Builds an Hour from the decoder; it never fails because a key is missing, only when the
     * format rejects the input or reports an unexpected index.
     */
    override fun deserialize(decoder: Decoder): Hour {
        // beginStructure must come before any element is read and be paired with the endStructure
        // call after both branches; every element read goes through this composite.
        val composite = decoder.beginStructure(descriptor)
        var bitMask0: Int
        var bitMask1: Int
        // Every local starts as null, so any element the input never supplies reaches the Hour
        // constructor as null rather than causing an error.
        var chanceOfRain: Int? = null
        var chanceOfSnow: Int? = null
        var cloud: Int? = null
        var condition: Condition? = null
        var dewpointC: Double? = null
        var dewpointF: Double? = null
        var feelslikeC: Double? = null
        var feelslikeF: Double? = null
        var gustKph: Double? = null
        var gustMph: Double? = null
        var heatindexC: Double? = null
        var heatindexF: Double? = null
        var humidity: Int? = null
        var isDay: Int? = null
        var precipIn: Double? = null
        var precipMm: Double? = null
        var pressureIn: Double? = null
        var pressureMb: Double? = null
        var tempC: Double? = null
        var tempF: Double? = null
        var time: String? = null
        var timeEpoch: Int? = null
        var uv: Double? = null
        var visKm: Double? = null
        var visMiles: Double? = null
        var willItRain: Int? = null
        var willItSnow: Int? = null
        var windDegree: Int? = null
        var windDir: String? = null
        var windKph: Double? = null
        var windMph: Double? = null
        var windchillC: Double? = null
        var windchillF: Double? = null

        // When the format says it stores elements in order with none missing, all 33 are read
        // straight through by index, with no lookup of names and no loop.
        if (composite.decodeSequentially()) {
            // Passing null as the previous value is enough here, since in sequential mode each
            // index is read exactly once.
            chanceOfRain = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), null)
            chanceOfSnow = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), null)
            cloud = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null)
            condition = composite.decodeNullableSerializableElement(descriptor, 3, Condition.serializer(), null)
            dewpointC = composite.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), null)
            dewpointF = composite.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), null)
            feelslikeC = composite.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), null)
            feelslikeF = composite.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), null)
            gustKph = composite.decodeNullableSerializableElement(descriptor, 8, Double.serializer(), null)
            gustMph = composite.decodeNullableSerializableElement(descriptor, 9, Double.serializer(), null)
            heatindexC = composite.decodeNullableSerializableElement(descriptor, 10, Double.serializer(), null)
            heatindexF = composite.decodeNullableSerializableElement(descriptor, 11, Double.serializer(), null)
            humidity = composite.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), null)
            isDay = composite.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), null)
            precipIn = composite.decodeNullableSerializableElement(descriptor, 14, Double.serializer(), null)
            precipMm = composite.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), null)
            pressureIn = composite.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), null)
            pressureMb = composite.decodeNullableSerializableElement(descriptor, 17, Double.serializer(), null)
            tempC = composite.decodeNullableSerializableElement(descriptor, 18, Double.serializer(), null)
            tempF = composite.decodeNullableSerializableElement(descriptor, 19, Double.serializer(), null)
            // Sequential reading assumes the data holds all 33 elements in descriptor order; data
            // written with a different element order would put values into the wrong locals.
            time = composite.decodeNullableSerializableElement(descriptor, 20, String.serializer(), null)
            timeEpoch = composite.decodeNullableSerializableElement(descriptor, 21, Int.serializer(), null)
            uv = composite.decodeNullableSerializableElement(descriptor, 22, Double.serializer(), null)
            visKm = composite.decodeNullableSerializableElement(descriptor, 23, Double.serializer(), null)
            visMiles = composite.decodeNullableSerializableElement(descriptor, 24, Double.serializer(), null)
            willItRain = composite.decodeNullableSerializableElement(descriptor, 25, Int.serializer(), null)
            willItSnow = composite.decodeNullableSerializableElement(descriptor, 26, Int.serializer(), null)
            windDegree = composite.decodeNullableSerializableElement(descriptor, 27, Int.serializer(), null)
            windDir = composite.decodeNullableSerializableElement(descriptor, 28, String.serializer(), null)
            windKph = composite.decodeNullableSerializableElement(descriptor, 29, Double.serializer(), null)
            windMph = composite.decodeNullableSerializableElement(descriptor, 30, Double.serializer(), null)
            windchillC = composite.decodeNullableSerializableElement(descriptor, 31, Double.serializer(), null)
            windchillF = composite.decodeNullableSerializableElement(descriptor, 32, Double.serializer(), null)
            bitMask0 = -1
            bitMask1 = 1
        } else {
            bitMask0 = 0
            bitMask1 = 0
            var done = false
            // Keyed input may list elements in any order or leave some out, so the loop keeps
            // asking the format for the next index until it reports the end.
            while (!done) {
                // The index is the element's descriptor position, already resolved from the input
                // key, or -1 once the structure has no more elements.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        // Ending the loop here is the only normal exit; every other branch reads
                        // one element and asks again.
                        done = true
                    }

                    // Each branch passes the value read so far as the previous value, so a key
                    // that appears twice is handed what the first occurrence produced rather than
                    // a fresh null.
                    0 -> {
                        chanceOfRain = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), chanceOfRain)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        chanceOfSnow = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), chanceOfSnow)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        cloud = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), cloud)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        // The nested condition object is decoded entirely by Condition's own
                        // serializer, which consumes that whole sub-structure before the loop
                        // continues.
                        condition = composite.decodeNullableSerializableElement(descriptor, 3, Condition.serializer(), condition)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        dewpointC = composite.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), dewpointC)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        dewpointF = composite.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), dewpointF)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        feelslikeC = composite.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), feelslikeC)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        feelslikeF = composite.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), feelslikeF)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        gustKph = composite.decodeNullableSerializableElement(descriptor, 8, Double.serializer(), gustKph)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        gustMph = composite.decodeNullableSerializableElement(descriptor, 9, Double.serializer(), gustMph)
                        bitMask0 = bitMask0 or 512
                    }
                    10 -> {
                        heatindexC = composite.decodeNullableSerializableElement(descriptor, 10, Double.serializer(), heatindexC)
                        bitMask0 = bitMask0 or 1024
                    }
                    11 -> {
                        heatindexF = composite.decodeNullableSerializableElement(descriptor, 11, Double.serializer(), heatindexF)
                        bitMask0 = bitMask0 or 2048
                    }
                    12 -> {
                        humidity = composite.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), humidity)
                        bitMask0 = bitMask0 or 4096
                    }
                    13 -> {
                        // As in sequential mode, this element is read with the Int serializer, so
                        // a non-numeric value fails inside that serializer.
                        isDay = composite.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), isDay)
                        bitMask0 = bitMask0 or 8192
                    }
                    14 -> {
                        precipIn = composite.decodeNullableSerializableElement(descriptor, 14, Double.serializer(), precipIn)
                        bitMask0 = bitMask0 or 16384
                    }
                    15 -> {
                        precipMm = composite.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), precipMm)
                        bitMask0 = bitMask0 or 32768
                    }
                    16 -> {
                        pressureIn = composite.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), pressureIn)
                        bitMask0 = bitMask0 or 65536
                    }
                    17 -> {
                        pressureMb = composite.decodeNullableSerializableElement(descriptor, 17, Double.serializer(), pressureMb)
                        bitMask0 = bitMask0 or 131072
                    }
                    18 -> {
                        // For keyed input holding only temp_c and then time, the loop receives 18,
                        // then 20, then -1: tempC and time get values and the other 31 locals stay
                        // null.
                        tempC = composite.decodeNullableSerializableElement(descriptor, 18, Double.serializer(), tempC)
                        bitMask0 = bitMask0 or 262144
                    }
                    19 -> {
                        tempF = composite.decodeNullableSerializableElement(descriptor, 19, Double.serializer(), tempF)
                        bitMask0 = bitMask0 or 524288
                    }
                    20 -> {
                        time = composite.decodeNullableSerializableElement(descriptor, 20, String.serializer(), time)
                        bitMask0 = bitMask0 or 1048576
                    }
                    21 -> {
                        // A number outside the 32-bit range fails in the Int serializer instead of
                        // being stored.
                        timeEpoch = composite.decodeNullableSerializableElement(descriptor, 21, Int.serializer(), timeEpoch)
                        bitMask0 = bitMask0 or 2097152
                    }
                    22 -> {
                        uv = composite.decodeNullableSerializableElement(descriptor, 22, Double.serializer(), uv)
                        bitMask0 = bitMask0 or 4194304
                    }
                    23 -> {
                        visKm = composite.decodeNullableSerializableElement(descriptor, 23, Double.serializer(), visKm)
                        bitMask0 = bitMask0 or 8388608
                    }
                    24 -> {
                        visMiles = composite.decodeNullableSerializableElement(descriptor, 24, Double.serializer(), visMiles)
                        bitMask0 = bitMask0 or 16777216
                    }
                    25 -> {
                        willItRain = composite.decodeNullableSerializableElement(descriptor, 25, Int.serializer(), willItRain)
                        bitMask0 = bitMask0 or 33554432
                    }
                    26 -> {
                        willItSnow = composite.decodeNullableSerializableElement(descriptor, 26, Int.serializer(), willItSnow)
                        bitMask0 = bitMask0 or 67108864
                    }
                    27 -> {
                        windDegree = composite.decodeNullableSerializableElement(descriptor, 27, Int.serializer(), windDegree)
                        bitMask0 = bitMask0 or 134217728
                    }
                    28 -> {
                        // The wind direction is taken as any string; nothing here checks its
                        // content.
                        windDir = composite.decodeNullableSerializableElement(descriptor, 28, String.serializer(), windDir)
                        bitMask0 = bitMask0 or 268435456
                    }
                    29 -> {
                        windKph = composite.decodeNullableSerializableElement(descriptor, 29, Double.serializer(), windKph)
                        bitMask0 = bitMask0 or 536870912
                    }
                    30 -> {
                        windMph = composite.decodeNullableSerializableElement(descriptor, 30, Double.serializer(), windMph)
                        bitMask0 = bitMask0 or 1073741824
                    }
                    31 -> {
                        windchillC = composite.decodeNullableSerializableElement(descriptor, 31, Double.serializer(), windchillC)
                        bitMask0 = bitMask0 or Int.MIN_VALUE
                    }
                    32 -> {
                        // Index 32 is the highest element; anything above it, or any other
                        // negative index, falls to the else branch and throws
                        // UnknownFieldException with that index.
                        windchillF = composite.decodeNullableSerializableElement(descriptor, 32, Double.serializer(), windchillF)
                        bitMask1 = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Closing the structure lets the format finish consuming it, and it is needed for either
        // branch before the Hour is built.
        composite.endStructure(descriptor)

        // All 33 values follow in descriptor order. The argument
        // order must match the Hour constructor exactly.
        return Hour(chanceOfRain, chanceOfSnow, cloud, condition, dewpointC, dewpointF, feelslikeC, feelslikeF, gustKph, gustMph, heatindexC, heatindexF, humidity, isDay, precipIn, precipMm, pressureIn, pressureMb, tempC, tempF, time, timeEpoch, uv, visKm, visMiles, willItRain, willItSnow, windDegree, windDir, windKph, windMph, windchillC, windchillF)
    }

    /**
     * Writes the elements in ascending index order, skipping nulls unless the format asks for
     * default values to be written.
     */
    override fun serialize(encoder: Encoder, value: Hour) {
        // Every element write below goes through this composite, which is closed by endStructure
        // at the end of the method.
        val composite = encoder.beginStructure(descriptor)
        
        // The same test guards each element: a non-null value is always written, while a null is
        // written only when the format reports true for that index. With a single temp_c of 21.5
        // and a format that reports false, the output holds just temp_c; with one that reports
        // true everywhere, all 33 elements appear and 32 of them are null.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.chance_of_rain != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.chance_of_rain)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.chance_of_snow != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.chance_of_snow)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.cloud != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.cloud)
        }
        
        // A non-null condition is written as a nested structure by Condition's serializer, using
        // the same index 3 that deserialize reads it from.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.condition != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, Condition.serializer(), value.condition)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.dewpoint_c != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.dewpoint_c)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.dewpoint_f != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.dewpoint_f)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.feelslike_c != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), value.feelslike_c)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.feelslike_f != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, Double.serializer(), value.feelslike_f)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.gust_kph != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, Double.serializer(), value.gust_kph)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.gust_mph != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, Double.serializer(), value.gust_mph)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.heatindex_c != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, Double.serializer(), value.heatindex_c)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.heatindex_f != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, Double.serializer(), value.heatindex_f)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.humidity != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.humidity)
        }
        
        // Written as an Int, so a round trip through this object keeps the numeric form and never
        // turns it into a Boolean.
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.is_day != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.is_day)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.precip_in != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, Double.serializer(), value.precip_in)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.precip_mm != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, Double.serializer(), value.precip_mm)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.pressure_in != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, Double.serializer(), value.pressure_in)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.pressure_mb != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, Double.serializer(), value.pressure_mb)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.temp_c != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, Double.serializer(), value.temp_c)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.temp_f != null) {
            composite.encodeNullableSerializableElement(descriptor, 19, Double.serializer(), value.temp_f)
        }
        
        // The time string is written unchanged, under the same key deserialize reads it from.
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.time != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.time)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.time_epoch != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, Int.serializer(), value.time_epoch)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.uv != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, Double.serializer(), value.uv)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.vis_km != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, Double.serializer(), value.vis_km)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.vis_miles != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, Double.serializer(), value.vis_miles)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.will_it_rain != null) {
            composite.encodeNullableSerializableElement(descriptor, 25, Int.serializer(), value.will_it_rain)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.will_it_snow != null) {
            composite.encodeNullableSerializableElement(descriptor, 26, Int.serializer(), value.will_it_snow)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.wind_degree != null) {
            composite.encodeNullableSerializableElement(descriptor, 27, Int.serializer(), value.wind_degree)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.wind_dir != null) {
            composite.encodeNullableSerializableElement(descriptor, 28, String.serializer(), value.wind_dir)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 29) || value.wind_kph != null) {
            composite.encodeNullableSerializableElement(descriptor, 29, Double.serializer(), value.wind_kph)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 30) || value.wind_mph != null) {
            composite.encodeNullableSerializableElement(descriptor, 30, Double.serializer(), value.wind_mph)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 31) || value.windchill_c != null) {
            composite.encodeNullableSerializableElement(descriptor, 31, Double.serializer(), value.windchill_c)
        }
        
        // The last guarded write, index 32, which completes the ascending order of elements that
        // sequential decoding depends on.
        if (composite.shouldEncodeElementDefault(descriptor, 32) || value.windchill_f != null) {
            composite.encodeNullableSerializableElement(descriptor, 32, Double.serializer(), value.windchill_f)
        }
        
        // Closing the structure completes the output; it runs even when every element was skipped,
        // which leaves an empty structure.
        composite.endStructure(descriptor)
    }
}
