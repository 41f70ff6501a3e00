/*
 * Converts Astro values to and from a structured format through kotlinx.serialization, using eight
 * required elements: two Int flags followed by six strings. The descriptor built once in init
 * fixes each element's serial name and index, and childSerializers, deserialize and serialize all
 * follow that same order 0 to 7. deserialize either reads all eight in order, when the decoder
 * allows sequential decoding, or loops over the indexes the decoder reports and records each one
 * in a bit mask. A missing element or an unknown index makes it throw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.weather.data

import kotlinx.serialization.builtins.serializer

/** Serializer for type [Astro]. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
internal object AstroSerializer : kotlinx.serialization.internal.GeneratedSerializer<Astro> {
    /**
     * Assigned once in init; its serial names, such as "is_moon_up", are the keys read and
     * written, and each element's position there is the index passed to every encode and decode
     * call.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        descriptor = kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.calrelix.sdk.restful.app.weather.data.Astro") {
            // Every element is marked non-optional, which is why deserialize demands all eight
            // bits of its presence mask.
            this.element("is_moon_up", Int.serializer().descriptor, isOptional = false)
            this.element("is_sun_up", Int.serializer().descriptor, isOptional = false)
            this.element("moon_illumination", String.serializer().descriptor, isOptional = false)
            this.element("moon_phase", String.serializer().descriptor, isOptional = false)
            this.element("moonrise", String.serializer().descriptor, isOptional = false)
            this.element("moonset", String.serializer().descriptor, isOptional = false)
            this.element("sunrise", String.serializer().descriptor, isOptional = false)
            this.element("sunset", String.serializer().descriptor, isOptional = false)
        }
    }

    /**
     * Listed in descriptor index order: Int for indexes 0 and 1, String for 2 through 7.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Astro {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor = descriptor)
        var localIsMoonUp: Int
        var localIsSunUp: Int
        var localMoonIllumination: String
        var localMoonPhase: String
        var localMoonrise: String
        var localMoonset: String
        var localSunrise: String
        var localSunset: String
        var bitMask0: Int
        // The decoder chooses sequential mode; all eight elements are then read in index order
        // without key lookup, so the mask is set straight to 255.
        if (composite.decodeSequentially()) {
            localIsMoonUp = composite.decodeIntElement(descriptor = descriptor, index = 0)
            localIsSunUp = composite.decodeIntElement(descriptor = descriptor, index = 1)
            localMoonIllumination = composite.decodeStringElement(descriptor = descriptor, index = 2)
            localMoonPhase = composite.decodeStringElement(descriptor = descriptor, index = 3)
            localMoonrise = composite.decodeStringElement(descriptor = descriptor, index = 4)
            localMoonset = composite.decodeStringElement(descriptor = descriptor, index = 5)
            localSunrise = composite.decodeStringElement(descriptor = descriptor, index = 6)
            localSunset = composite.decodeStringElement(descriptor = descriptor, index = 7)
            bitMask0 = 255
        } else {
            // Starting values only: none can reach the result, because any element not decoded
            // leaves its bit clear and the check after the loop throws.
            localIsMoonUp = 0
            localIsSunUp = 0
            localMoonIllumination = ""
            localMoonPhase = ""
            localMoonrise = ""
            localMoonset = ""
            localSunrise = ""
            localSunset = ""
            bitMask0 = 0
            var done = false
            while (!done) {
                // Indexes arrive in whatever order the input lists them, and each sets bit 1 shl
                // index, so "moon_phase" at index 3 sets 8. A repeated key decodes again, the
                // later value wins and the bit stays set; an index outside 0 to 7 throws
                // UnknownFieldException instead of being skipped.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    // DECODE_DONE ends the loop once the decoder has no further elements for this
                    // object.
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        localIsMoonUp = composite.decodeIntElement(descriptor = descriptor, index = 0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        localIsSunUp = composite.decodeIntElement(descriptor = descriptor, index = 1)
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        localMoonIllumination = composite.decodeStringElement(descriptor = descriptor, index = 2)
                        bitMask0 = bitMask0 or 0b100
                    }
                    3 -> {
                        localMoonPhase = composite.decodeStringElement(descriptor = descriptor, index = 3)
                        bitMask0 = bitMask0 or 0b1000
                    }
                    4 -> {
                        localMoonrise = composite.decodeStringElement(descriptor = descriptor, index = 4)
                        bitMask0 = bitMask0 or 0b10000
                    }
                    5 -> {
                        localMoonset = composite.decodeStringElement(descriptor = descriptor, index = 5)
                        bitMask0 = bitMask0 or 0b100000
                    }
                    6 -> {
                        localSunrise = composite.decodeStringElement(descriptor = descriptor, index = 6)
                        bitMask0 = bitMask0 or 0b1000000
                    }
                    7 -> {
                        localSunset = composite.decodeStringElement(descriptor = descriptor, index = 7)
                        bitMask0 = bitMask0 or 0b10000000
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the missing-field check, so the check runs on a fully
        // read object.
        composite.endStructure(descriptor = descriptor)
        // The presence mask must have all eight bits. For example, input lacking only "sunset"
        // gives 127 instead of 255 and throws.
        if (bitMask0 != 255) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 255, descriptor)
        // Each decoded local goes to the constructor parameter of the same name, matching the
        // serial names one to one.
        return Astro(
            is_moon_up = localIsMoonUp,
            is_sun_up = localIsSunUp,
            moon_illumination = localMoonIllumination!!,
            moon_phase = localMoonPhase!!,
            moonrise = localMoonrise!!,
            moonset = localMoonset!!,
            sunrise = localSunrise!!,
            sunset = localSunset!!
        )
    }

    /**
     * All eight elements are written in index order with no skipping of defaults, mirroring the
     * all-required rule in deserialize.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Astro) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor = descriptor)
        output.encodeIntElement(descriptor = descriptor, index = 0, value = value.is_moon_up)
        output.encodeIntElement(descriptor = descriptor, index = 1, value = value.is_sun_up)
        output.encodeStringElement(descriptor = descriptor, index = 2, value = value.moon_illumination)
        output.encodeStringElement(descriptor = descriptor, index = 3, value = value.moon_phase)
        output.encodeStringElement(descriptor = descriptor, index = 4, value = value.moonrise)
        output.encodeStringElement(descriptor = descriptor, index = 5, value = value.moonset)
        output.encodeStringElement(descriptor = descriptor, index = 6, value = value.sunrise)
        output.encodeStringElement(descriptor = descriptor, index = 7, value = value.sunset)
        output.endStructure(descriptor = descriptor)
    }
}
