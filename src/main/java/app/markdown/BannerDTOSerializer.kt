/*
 * Converts BannerDTO to and from any kotlinx.serialization format by driving the encoder and
 * decoder one element at a time. The descriptor fixes the element order, with banner at 0 and id
 * at 1, and childSerializers, deserialize and serialize all index by that order. Decoding reads
 * the elements either in sequence or by asking the decoder for each index, and records which ones
 * it has seen in a bitmask. It rejects input that lacks either key, even though both values may be
 * null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.markdown

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BannerDTOSerializer : GeneratedSerializer<BannerDTO> {

    /**
     * The serial name is business.datasource.network.main.responses.BannerDTO rather than this
     * class's own package, so any format that prints type names shows that string.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("business.datasource.network.main.responses.BannerDTO", this, 2).apply {
            // The false flag marks the element as not optional, which is why deserialize demands
            // the id key as well as this one.
            addElement("banner", false)
            addElement("id", false)
        }

    /**
     * Position i must hold the serializer for element i, and the nullable wrappers let an explicit
     * null through for either element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            LongSerializer.nullable
        )

    /**
     * Collects both values in locals and builds BannerDTO only after the structure is closed and
     * the presence check has passed.
     */
    override fun deserialize(decoder: Decoder): BannerDTO {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var banner: String? = null
        var id: Long? = null
        // Bit i of seen is set once element i has been decoded
        var seen = 0
        // When the decoder reports that elements come in declaration order, both are read once
        // with no previous value and every bit is marked as seen at once.
        if (compositeDecoder.decodeSequentially()) {
            banner = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            id = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, null)
            seen = 3
        } else {
            // Otherwise keys may arrive in any order, and the loop runs until the decoder returns
            // DECODE_DONE.
            var readMore = true
            while (readMore) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> readMore = false
                    0 -> {
                        // The current value is passed as the previous one, so a key that repeats
                        // is decoded again on top of what was read before.
                        banner = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, banner)
                        seen = seen or 1
                    }
                    1 -> {
                        id = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, id)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: the input {"banner": null} leaves seen = 1, and 1 and 3 = 1, not 3, so the
        // missing-field error names id. An explicit null still counts as present.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return BannerDTO(banner, id)
    }

    /**
     * Always writes both elements, nulls included, in descriptor order. Whether null keys appear
     * in the output is left to the format.
     */
    override fun serialize(encoder: Encoder, value: BannerDTO) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.banner)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.id)
        compositeEncoder.endStructure(descriptor)
    }
}
