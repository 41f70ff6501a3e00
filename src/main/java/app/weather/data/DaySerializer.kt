// The plugin descriptor and the primitive serializers are internal to the serialization library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.weather.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes Day through 20 indexed elements. The descriptor, childSerializers, deserialize
 * and serialize must all use the same index for each element, so adding, removing or reordering
 * one element means changing all four places together.
 */
object DaySerializer : GeneratedSerializer<Day> {
    /**
     * Assigned exactly once, in init, so every method here sees the finished 20-element
     * descriptor.
     */
    override val descriptor: SerialDescriptor

    /**
     * Runs when DaySerializer is first used, so the descriptor exists before childSerializers,
     * deserialize or serialize can be called.
     */
    init {
        // The last argument is the element count and must equal the number of addElement calls
        // below. Passing this lets the descriptor call childSerializers to describe each element's
        // type.
        val s = PluginGeneratedSerialDescriptor(
            "com.calrelix.sdk.restful.app.weather.data.Day", this, 20
        )

        // Each addElement takes the next index in call order, so avghumidity is 0 and uv is 19.
        // Passing true marks the element optional, which matches deserialize: there a missing
        // element is never an error and simply stays null.
        s.addElement("avghumidity", true)
        s.addElement("avgtemp_c", true)
        s.addElement("avgtemp_f", true)
        s.addElement("avgvis_km", true)
        s.addElement("avgvis_miles", true)
        // Index 5 is condition, the only element whose type is not a primitive; the other three
        // methods pair this index with Condition.serializer().
        s.addElement("condition", true)
        // Indices 6 through 9 are the only Int elements; every other primitive element is read and
        // written as a Double.
        s.addElement("daily_chance_of_rain", true)
        s.addElement("daily_chance_of_snow", true)
        s.addElement("daily_will_it_rain", true)
        s.addElement("daily_will_it_snow", true)
        // Indices 10 to 19 follow. This call order is also the order in which deserialize reads in
        // its sequential branch and in which serialize writes.
        s.addElement("maxtemp_c", true)
        s.addElement("maxtemp_f", true)
        s.addElement("maxwind_kph", true)
        s.addElement("maxwind_mph", true)
        s.addElement("mintemp_c", true)
        s.addElement("mintemp_f", true)
        s.addElement("totalprecip_in", true)
        s.addElement("totalprecip_mm", true)
        s.addElement("totalsnow_cm", true)
        s.addElement("uv", true)

        // Set after the last addElement, so the stored descriptor already holds all 20 element
        // names.
        descriptor = s
    }

    /**
     * Returns one serializer per element index, in the same order as the addElement calls. Each is
     * wrapped with nullable, so the element descriptors report that null is allowed.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // s1 to s5 cover indices 0 to 4, avghumidity through avgvis_miles; avghumidity is a Double
        // here, as it is in deserialize and serialize.
        val s1 = DoubleSerializer.nullable
        val s2 = DoubleSerializer.nullable
        val s3 = DoubleSerializer.nullable
        val s4 = DoubleSerializer.nullable
        val s5 = DoubleSerializer.nullable

        // Index 5 is the only nested object. It is decoded by Condition.serializer(), not by a
        // primitive serializer.
        val s6 = Condition.serializer().nullable

        // s7 to s10 cover indices 6 to 9, the daily chance and will-it elements, all Int.
        val s7 = IntSerializer.nullable
        val s8 = IntSerializer.nullable
        val s9 = IntSerializer.nullable
        val s10 = IntSerializer.nullable

        // s11 to s20 cover indices 10 to 19, maxtemp_c through uv, all Double.
        val s11 = DoubleSerializer.nullable
        val s12 = DoubleSerializer.nullable
        val s13 = DoubleSerializer.nullable
        val s14 = DoubleSerializer.nullable
        val s15 = DoubleSerializer.nullable
        val s16 = DoubleSerializer.nullable
        val s17 = DoubleSerializer.nullable
        val s18 = DoubleSerializer.nullable
        val s19 = DoubleSerializer.nullable
        // s20 is uv, the final element.
        val s20 = DoubleSerializer.nullable

        // Array position equals element index, so sN lands at position N minus 1: s6 at position 5
        // is condition, and s20 at position 19 is uv.
        return arrayOf(
            s1, s2, s3, s4, s5,
            s6,
            s7, s8, s9, s10,
            s11, s12, s13, s14,
            s15, s16, s17, s18,
            s19, s20
        )
    }

    /**
     * Opens the structure, fills one nullable local per element, closes the structure and builds
     * Day from the locals. An element that never appears in the input leaves its local null, so
     * the Day gets null for it.
     */
    override fun deserialize(re: Decoder): Day {
        // Every element read and the final endStructure go through this same composite decoder
        // with the same descriptor.
        val d = re.beginStructure(descriptor)

        // All 20 locals start at null, which is the value Day receives for any element the input
        // omits.
        var avghumidity: Double? = null
        var avgtempC: Double? = null
        var avgtempF: Double? = null
        var avgvisKm: Double? = null
        var avgvisMiles: Double? = null
        var condition: Condition? = null
        var dailyChanceOfRain: Int? = null
        var dailyChanceOfSnow: Int? = null
        var dailyWillItRain: Int? = null
        var dailyWillItSnow: Int? = null
        var maxtempC: Double? = null
        var maxtempF: Double? = null
        var maxwindKph: Double? = null
        var maxwindMph: Double? = null
        var mintempC: Double? = null
        var mintempF: Double? = null
        var totalprecipIn: Double? = null
        var totalprecipMm: Double? = null
        var totalsnowCm: Double? = null
        var uv: Double? = null

        // A format returns true here only if it will supply every element once, in index order.
        // The CompositeDecoder default is false, so formats such as JSON take the loop in the else
        // branch.
        when (d.decodeSequentially()) {
            // All elements are present and come in declaration order.
            true -> {
                // No previous value is passed because in this mode each element is read exactly
                // once. The reads must stay in index order 0 to 19, or each value would land in
                // the wrong local.
                avghumidity = d.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    DoubleSerializer
                )

                avgtempC = d.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    DoubleSerializer
                )

                avgtempF = d.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    DoubleSerializer
                )

                avgvisKm = d.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    DoubleSerializer
                )

                avgvisMiles = d.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    DoubleSerializer
                )

                // The nested object is decoded by Condition.serializer(); if the format signals
                // null for it, condition stays null.
                condition = d.decodeNullableSerializableElement(
                    descriptor,
                    5,
                    Condition.serializer()
                )

                // Indices 6 to 9 use IntSerializer, matching their Int? locals and the Int entries
                // in childSerializers.
                dailyChanceOfRain = d.decodeNullableSerializableElement(
                    descriptor,
                    6,
                    IntSerializer
                )

                dailyChanceOfSnow = d.decodeNullableSerializableElement(
                    descriptor,
                    7,
                    IntSerializer
                )

                dailyWillItRain = d.decodeNullableSerializableElement(
                    descriptor,
                    8,
                    IntSerializer
                )

                dailyWillItSnow = d.decodeNullableSerializableElement(
                    descriptor,
                    9,
                    IntSerializer
                )

                // From index 10 on, every remaining element is a Double read with
                // DoubleSerializer.
                maxtempC = d.decodeNullableSerializableElement(
                    descriptor,
                    10,
                    DoubleSerializer
                )

                maxtempF = d.decodeNullableSerializableElement(
                    descriptor,
                    11,
                    DoubleSerializer
                )

                maxwindKph = d.decodeNullableSerializableElement(
                    descriptor,
                    12,
                    DoubleSerializer
                )

                maxwindMph = d.decodeNullableSerializableElement(
                    descriptor,
                    13,
                    DoubleSerializer
                )

                mintempC = d.decodeNullableSerializableElement(
                    descriptor,
                    14,
                    DoubleSerializer
                )

                mintempF = d.decodeNullableSerializableElement(
                    descriptor,
                    15,
                    DoubleSerializer
                )

                totalprecipIn = d.decodeNullableSerializableElement(
                    descriptor,
                    16,
                    DoubleSerializer
                )

                totalprecipMm = d.decodeNullableSerializableElement(
                    descriptor,
                    17,
                    DoubleSerializer
                )

                totalsnowCm = d.decodeNullableSerializableElement(
                    descriptor,
                    18,
                    DoubleSerializer
                )

                // uv at index 19 is the last element, so the sequential branch ends without asking
                // for DECODE_DONE.
                uv = d.decodeNullableSerializableElement(
                    descriptor,
                    19,
                    DoubleSerializer
                )
            }

            else -> {
                // Elements may come in any order; read until the decoder reports the end.
                var run = true
                // Each pass handles exactly one element index. The loop ends only when the decoder
                // returns DECODE_DONE or an unknown index throws.
                while (run) {
                    // The decoder maps the next input element to its index in descriptor. For JSON
                    // {"uv":3.0,"avghumidity":71.0} it returns 19, then 0, then DECODE_DONE.
                    var gs = d.decodeElementIndex(descriptor)

                    when (gs) {
                        // DECODE_DONE is a negative constant, so it cannot clash with the indices
                        // 0 to 19 below.
                        CompositeDecoder.DECODE_DONE -> {
                            // Clearing run ends the loop after this pass; no element is read on
                            // this pass.
                            run = false
                        }

                        // Cases 0 to 4 are the Double averages, and each writes only its own
                        // local.
                        0 -> {
                            // The current local is passed as the previous value. If the same index
                            // arrives twice, the assignment keeps the later value, so the last
                            // occurrence wins.
                            avghumidity = d.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                DoubleSerializer,
                                avghumidity
                            )
                        }

                        1 -> {
                            avgtempC = d.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                DoubleSerializer,
                                avgtempC
                            )
                        }

                        2 -> {
                            avgtempF = d.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                DoubleSerializer,
                                avgtempF
                            )
                        }

                        3 -> {
                            avgvisKm = d.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                DoubleSerializer,
                                avgvisKm
                            )
                        }

                        4 -> {
                            avgvisMiles = d.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                DoubleSerializer,
                                avgvisMiles
                            )
                        }

                        5 -> {
                            // For condition, the previous value is an already decoded Condition,
                            // or null the first time; it is handed to Condition.serializer() when
                            // the element repeats.
                            condition = d.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                Condition.serializer(),
                                condition
                            )
                        }

                        6 -> {
                            // Cases 6 to 9 use IntSerializer, matching the Int? type of their
                            // locals.
                            dailyChanceOfRain = d.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                IntSerializer,
                                dailyChanceOfRain
                            )
                        }

                        7 -> {
                            dailyChanceOfSnow = d.decodeNullableSerializableElement(
                                descriptor,
                                7,
                                IntSerializer,
                                dailyChanceOfSnow
                            )
                        }

                        8 -> {
                            dailyWillItRain = d.decodeNullableSerializableElement(
                                descriptor,
                                8,
                                IntSerializer,
                                dailyWillItRain
                            )
                        }

                        9 -> {
                            dailyWillItSnow = d.decodeNullableSerializableElement(
                                descriptor,
                                9,
                                IntSerializer,
                                dailyWillItSnow
                            )
                        }

                        // Cases 10 to 19 are all Double elements and differ only in index and
                        // target local.
                        10 -> {
                            maxtempC = d.decodeNullableSerializableElement(
                                descriptor,
                                10,
                                DoubleSerializer,
                                maxtempC
                            )
                        }

                        11 -> {
                            maxtempF = d.decodeNullableSerializableElement(
                                descriptor,
                                11,
                                DoubleSerializer,
                                maxtempF
                            )
                        }

                        12 -> {
                            maxwindKph = d.decodeNullableSerializableElement(
                                descriptor,
                                12,
                                DoubleSerializer,
                                maxwindKph
                            )
                        }

                        13 -> {
                            maxwindMph = d.decodeNullableSerializableElement(
                                descriptor,
                                13,
                                DoubleSerializer,
                                maxwindMph
                            )
                        }

                        14 -> {
                            mintempC = d.decodeNullableSerializableElement(
                                descriptor,
                                14,
                                DoubleSerializer,
                                mintempC
                            )
                        }

                        15 -> {
                            mintempF = d.decodeNullableSerializableElement(
                                descriptor,
                                15,
                                DoubleSerializer,
                                mintempF
                            )
                        }

                        16 -> {
                            totalprecipIn = d.decodeNullableSerializableElement(
                                descriptor,
                                16,
                                DoubleSerializer,
                                totalprecipIn
                            )
                        }

                        17 -> {
                            totalprecipMm = d.decodeNullableSerializableElement(
                                descriptor,
                                17,
                                DoubleSerializer,
                                totalprecipMm
                            )
                        }

                        18 -> {
                            totalsnowCm = d.decodeNullableSerializableElement(
                                descriptor,
                                18,
                                DoubleSerializer,
                                totalsnowCm
                            )
                        }

                        // Case 19 is the last valid index; anything else falls through to the else
                        // branch.
                        19 -> {
                            uv = d.decodeNullableSerializableElement(
                                descriptor,
                                19,
                                DoubleSerializer,
                                uv
                            )
                        }

                        else -> {
                            // Any other index, such as UNKNOWN_NAME from a format that reports
                            // unrecognised names instead of skipping them, aborts decoding with an
                            // UnknownFieldException carrying that index.
                            throw UnknownFieldException(gs)
                        }
                    }
                }
            }
        }

        // Called after the last element in either branch so the decoder can finish the structure;
        // the result is built only after this returns.
        d.endStructure(descriptor)

        // Named arguments tie each local to its Day property. Locals go through unchanged, null
        // included, so Day must accept null for all 20 properties.
        return Day(
            avghumidity = avghumidity,
            avgtemp_c = avgtempC,
            avgtemp_f = avgtempF,
            avgvis_km = avgvisKm,
            avgvis_miles = avgvisMiles,
            condition = condition,
            daily_chance_of_rain = dailyChanceOfRain,
            daily_chance_of_snow = dailyChanceOfSnow,
            daily_will_it_rain = dailyWillItRain,
            daily_will_it_snow = dailyWillItSnow,
            maxtemp_c = maxtempC,
            maxtemp_f = maxtempF,
            maxwind_kph = maxwindKph,
            maxwind_mph = maxwindMph,
            mintemp_c = mintempC,
            mintemp_f = mintempF,
            totalprecip_in = totalprecipIn,
            totalprecip_mm = totalprecipMm,
            totalsnow_cm = totalsnowCm,
            uv = uv
        )
    }

    // Null elements are written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, v: Day) {
        // All writes go to this composite encoder in index order 0 to 19, which is the order the
        // elements appear in the output.
        val o = encoder.beginStructure(descriptor)

        // An element is written when its value is non-null, or when the format asks for defaults
        // at that index. For example, an avghumidity of 71.0 is always written, while a null
        // avghumidity is written only if shouldEncodeElementDefault returns true for index 0.
        if (o.shouldEncodeElementDefault(descriptor, 0)
            || v.avghumidity != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                0,
                DoubleSerializer,
                v.avghumidity
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 1)
            || v.avgtemp_c != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                1,
                DoubleSerializer,
                v.avgtemp_c
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 2)
            || v.avgtemp_f != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                2,
                DoubleSerializer,
                v.avgtemp_f
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 3)
            || v.avgvis_km != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                3,
                DoubleSerializer,
                v.avgvis_km
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 4)
            || v.avgvis_miles != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                4,
                DoubleSerializer,
                v.avgvis_miles
            )
        }

        // condition is written through Condition.serializer(), the same serializer deserialize
        // uses for index 5.
        if (o.shouldEncodeElementDefault(descriptor, 5)
            || v.condition != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                5,
                Condition.serializer(),
                v.condition
            )
        }

        // Indices 6 to 9 are written with IntSerializer to match the Int entries in
        // childSerializers.
        if (o.shouldEncodeElementDefault(descriptor, 6)
            || v.daily_chance_of_rain != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                6,
                IntSerializer,
                v.daily_chance_of_rain
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 7)
            || v.daily_chance_of_snow != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                7,
                IntSerializer,
                v.daily_chance_of_snow
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 8)
            || v.daily_will_it_rain != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                8,
                IntSerializer,
                v.daily_will_it_rain
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 9)
            || v.daily_will_it_snow != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                9,
                IntSerializer,
                v.daily_will_it_snow
            )
        }

        // Indices 10 to 19 follow the same pattern with DoubleSerializer.
        if (o.shouldEncodeElementDefault(descriptor, 10)
            || v.maxtemp_c != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                10,
                DoubleSerializer,
                v.maxtemp_c
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 11)
            || v.maxtemp_f != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                11,
                DoubleSerializer,
                v.maxtemp_f
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 12)
            || v.maxwind_kph != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                12,
                DoubleSerializer,
                v.maxwind_kph
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 13)
            || v.maxwind_mph != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                13,
                DoubleSerializer,
                v.maxwind_mph
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 14)
            || v.mintemp_c != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                14,
                DoubleSerializer,
                v.mintemp_c
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 15)
            || v.mintemp_f != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                15,
                DoubleSerializer,
                v.mintemp_f
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 16)
            || v.totalprecip_in != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                16,
                DoubleSerializer,
                v.totalprecip_in
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 17)
            || v.totalprecip_mm != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                17,
                DoubleSerializer,
                v.totalprecip_mm
            )
        }

        if (o.shouldEncodeElementDefault(descriptor, 18)
            || v.totalsnow_cm != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                18,
                DoubleSerializer,
                v.totalsnow_cm
            )
        }

        // uv is written last because serialize follows descriptor index order and uv is index 19.
        if (o.shouldEncodeElementDefault(descriptor, 19)
            || v.uv != null
        ) {
            o.encodeNullableSerializableElement(
                descriptor,
                19,
                DoubleSerializer,
                v.uv
            )
        }

        // Closes the structure after all 20 checks, whether or not any element was written. A Day
        // with every value null and no defaults requested still yields an empty structure.
        o.endStructure(descriptor)
    }
}
