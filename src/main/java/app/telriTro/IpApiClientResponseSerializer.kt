/*
 * Converts IpApiClientResponse to and from a kotlinx.serialization structure of nine required
 * string elements, indexed 0–8 in property order from status to query. The descriptor fixes names
 * and indexes, and childSerializers, deserialize and serialize all assume that same order, so
 * adding or moving a property means changing all four together. Decoding either reads the elements
 * in sequence or follows the indexes the decoder reports. Each element seen sets one bit of a
 * mask, and input is rejected unless all nine bits are set before the object is built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.telriTro

import kotlinx.serialization.internal.GeneratedSerializer
import app.firebase.installations.PluginExceptions
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import app.serialization.UnknownFieldException
import app.serialization.descriptors.SerialDescriptor
import app.serialization.encoding.Decoder
import app.serialization.encoding.Encoder

object IpApiClientResponseSerializer : GeneratedSerializer<IpApiClientResponse> {
    /**
     * The false flag marks each element as not optional, so an absent key cannot fall back to a
     * default and is caught by the mask check instead.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.calrelix.sdk.restful.app.telriTro.IpApiClientResponse",
        IpApiClientResponseSerializer,
        9
    ).apply {
        addElement("status", false)
        addElement("country", false)
        addElement("countryCode", false)
        addElement("region", false)
        addElement("regionName", false)
        addElement("city", false)
        addElement("zip", false)
        addElement("timezone", false)
        addElement("query", false)
    }

    /**
     * One StringSerializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): IpApiClientResponse {
        val descriptor = descriptor

        // The structure opened here must be closed by endStructure once every element has been
        // read.
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        // One bit per decoded element.
        var mask = 0
        var string: String? = null
        var string2: String? = null
        var string3: String? = null
        var string4: String? = null
        var string5: String? = null
        var string6: String? = null
        var string7: String? = null
        var string8: String? = null
        var string9: String? = null
        // When the decoder promises all elements in order, the nine are read directly and the mask
        // becomes 511, the value with bits 0–8 set.
        if (composite.decodeSequentially()) {
            string = composite.decodeStringElement(descriptor, 0)
            string2 = composite.decodeStringElement(descriptor, 1)
            string3 = composite.decodeStringElement(descriptor, 2)
            string4 = composite.decodeStringElement(descriptor, 3)
            string5 = composite.decodeStringElement(descriptor, 4)
            string6 = composite.decodeStringElement(descriptor, 5)
            string7 = composite.decodeStringElement(descriptor, 6)
            string8 = composite.decodeStringElement(descriptor, 7)
            string9 = composite.decodeStringElement(descriptor, 8)
            mask = 511
        } else {
            var z = true
            while (z) {
                // Indexes come in input order and -1 ends the structure; input holding only city
                // then zip yields 5, 6, -1 and a mask of 0x20 or 0x40 = 0x60.
                index = composite.decodeElementIndex(descriptor)
                // Any other index throws UnknownFieldException. A repeated element overwrites its
                // slot, and OR-ing its bit again leaves the mask unchanged.
                when (index) {
                    -1 -> z = false
                    0 -> {
                        string = composite.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }

                    1 -> {
                        string2 = composite.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }

                    2 -> {
                        string3 = composite.decodeStringElement(descriptor, 2)
                        mask = mask or 4
                    }

                    3 -> {
                        string4 = composite.decodeStringElement(descriptor, 3)
                        mask = mask or 8
                    }

                    4 -> {
                        string5 = composite.decodeStringElement(descriptor, 4)
                        mask = mask or 0x10
                    }

                    5 -> {
                        string6 = composite.decodeStringElement(descriptor, 5)
                        mask = mask or 0x20
                    }

                    6 -> {
                        string7 = composite.decodeStringElement(descriptor, 6)
                        mask = mask or 0x40
                    }

                    7 -> {
                        string8 = composite.decodeStringElement(descriptor, 7)
                        mask = mask or 0x80
                    }

                    8 -> {
                        string9 = composite.decodeStringElement(descriptor, 8)
                        mask = mask or 0x100
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // All nine elements are required.
        if ((mask and 0x1ff) != 511) {
            // Hands over the seen mask and the expected 511; the 0x60 mask from the example lacks
            // the other seven bits.
            PluginExceptions.throwMissingFieldException(mask, 511, descriptor)
        }
        // Each !! relies on the check above, since a slot is assigned exactly when its bit in the
        // mask is set.
        return IpApiClientResponse(
            string!!,
            string2!!,
            string3!!,
            string4!!,
            string5!!,
            string6!!,
            string7!!,
            string8!!,
            string9!!
        )
    }

    /**
     * Writes all nine elements in index order on every call, since none is optional and nothing is
     * skipped.
     */
    override fun serialize(encoder: Encoder, value: IpApiClientResponse) {
        val descriptor = descriptor

        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.status)
        composite.encodeStringElement(descriptor, 1, value.country)
        composite.encodeStringElement(descriptor, 2, value.countryCode)
        composite.encodeStringElement(descriptor, 3, value.region)
        composite.encodeStringElement(descriptor, 4, value.regionName)
        composite.encodeStringElement(descriptor, 5, value.city)
        composite.encodeStringElement(descriptor, 6, value.zip)
        composite.encodeStringElement(descriptor, 7, value.timezone)
        composite.encodeStringElement(descriptor, 8, value.query)
        composite.endStructure(descriptor)
    }
}
