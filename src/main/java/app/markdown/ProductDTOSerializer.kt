/*
 * Converts ProductDTO to and from a kotlinx.serialization format as an eleven-element structure.
 * Its indices, set by the descriptor, are shared by childSerializers, deserialize and serialize.
 * The primitive, string and category elements use fixed serializer objects, while the comments and
 * gallery lists come from slots 9 and 10 of ProductDTO.lazySerializers, which must be non-null for
 * the !! reads to succeed. Decoding follows either a sequential path or an index loop, as the
 * decoder chooses, and records every element seen in an 11-bit mask. It throws unless every key
 * appeared, even if only as null. Encoding always writes all eleven elements in index order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.markdown

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductDTOSerializer : GeneratedSerializer<ProductDTO> {

    /**
     * Eleven elements, none of them optional. Keys are matched exactly as written, so the input
     * must use isLike, likes and the other names verbatim.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("business.datasource.network.main.responses.ProductDTO", this, 11).apply {
            // Index 0. The order of these addElement calls defines the element indices used in
            // every when branch and array below.
            addElement("description", false)
            addElement("id", false)
            addElement("image", false)
            addElement("isLike", false)
            addElement("likes", false)
            addElement("price", false)
            addElement("rate", false)
            addElement("title", false)
            addElement("category", false)
            addElement("comments", false)
            addElement("gallery", false)
        }

    /**
     * Position i must hold the serializer for element i, and reading slots 9 and 10 forces both
     * lazy list serializers to be built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ProductDTO.lazySerializers
        return arrayOf(
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            IntSerializer.nullable,
            LongSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            CategoryDtoSerializer.nullable,
            (lazySerializers[9]!!.value as KSerializer<Any>).nullable,
            (lazySerializers[10]!!.value as KSerializer<Any>).nullable
        )
    }

    /**
     * Returns a ProductDTO only after endStructure and the presence check, so no object is built
     * from a partial payload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProductDTO {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = ProductDTO.lazySerializers
        // Each local starts as null and stays null if its element is decoded as null. The mask,
        // not these values, decides whether a key was present.
        var description: String? = null
        var id: Long? = null
        var image: String? = null
        var isLike: Boolean? = null
        var likes: Int? = null
        var price: Long? = null
        var rate: Double? = null
        var title: String? = null
        var category: CategoryDTO? = null
        var comments: List<Nothing>? = null
        var gallery: List<Nothing>? = null
        // Bit i of seen is set once element i has been decoded
        var seen = 0
        // In sequential mode, all eleven elements are read once in index order with no previous
        // value, and the mask is filled in one step.
        if (compositeDecoder.decodeSequentially()) {
            description = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            id = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, null)
            image = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            isLike = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, null)
            likes = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, null)
            price = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, LongSerializer, null)
            rate = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, DoubleSerializer, null)
            title = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            category = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, CategoryDtoSerializer, null)
            comments = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 9, lazySerializers[9]!!.value as KSerializer<List<Nothing>>, null
            )
            gallery = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 10, lazySerializers[10]!!.value as KSerializer<List<Nothing>>, null
            )
            // 2047 is 0x7ff, with the eleven low bits set.
            seen = 2047
        } else {
            var readMore = true
            while (readMore) {
                // Each known index decodes into its own local, passing the current value as the
                // previous one, and ORs in 1 shl index. DECODE_DONE ends the loop.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> readMore = false
                    0 -> {
                        description = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, description)
                        seen = seen or 1
                    }
                    1 -> {
                        id = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, LongSerializer, id)
                        seen = seen or 2
                    }
                    2 -> {
                        image = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, image)
                        seen = seen or 4
                    }
                    3 -> {
                        isLike = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, isLike)
                        seen = seen or 8
                    }
                    4 -> {
                        likes = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, likes)
                        // From here the masks are written in hex: 0x10 is 1 shl 4, rising to 0x400
                        // for index 10.
                        seen = seen or 0x10
                    }
                    5 -> {
                        price = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, LongSerializer, price)
                        seen = seen or 0x20
                    }
                    6 -> {
                        rate = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, DoubleSerializer, rate)
                        seen = seen or 0x40
                    }
                    7 -> {
                        title = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, title)
                        seen = seen or 0x80
                    }
                    8 -> {
                        category = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, CategoryDtoSerializer, category)
                        seen = seen or 0x100
                    }
                    9 -> {
                        // The comments list uses the serializer from slot 9, and the gallery
                        // branch below uses slot 10. Both are built once and shared.
                        comments = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 9, lazySerializers[9]!!.value as KSerializer<List<Nothing>>, comments
                        )
                        seen = seen or 0x200
                    }
                    10 -> {
                        gallery = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 10, lazySerializers[10]!!.value as KSerializer<List<Nothing>>, gallery
                        )
                        seen = seen or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: a payload with every key except gallery sets bits 0 to 9, so seen = 1023. Since
        // 1023 and 0x7ff = 1023, not 2047, the missing-field error names gallery.
        if (2047 != (seen and 0x7ff)) {
            throwMissingFieldException(seen, 2047, descriptor)
        }
        // The positional arguments follow index order 0 to 10, so the constructor's parameters
        // must stay in this order.
        return ProductDTO(description, id, image, isLike, likes, price, rate, title, category, comments, gallery)
    }

    /**
     * Writes all eleven elements in index order, nulls included. Slots 9 and 10 supply the list
     * serializers, cast so that the list values can be passed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductDTO) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = ProductDTO.lazySerializers
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.description)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.id)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.image)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer, value.isLike)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.likes)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, LongSerializer, value.price)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, DoubleSerializer, value.rate)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.title)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 8, CategoryDtoSerializer, value.category)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 9, lazySerializers[9]!!.value as SerializationStrategy<Any>, value.comments
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 10, lazySerializers[10]!!.value as SerializationStrategy<Any>, value.gallery
        )
        compositeEncoder.endStructure(descriptor)
    }
}
