/*
 * Converts OrderDTO to and from a kotlinx.serialization format as six elements whose indices,
 * fixed by the descriptor, line up across childSerializers, deserialize and serialize. The scalar
 * and address elements use fixed serializer objects, while the products list comes from slot 5 of
 * OrderDTO.lazySerializers, which is built on first use. Decoding takes one of two paths chosen by
 * the decoder and records each element seen in a bitmask. It fails unless all six keys were
 * present, even when their values are null. Encoding always writes all six elements in index
 * order.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object OrderDTOSerializer : GeneratedSerializer<OrderDTO> {

    /**
     * Six elements, each added as not optional. The order of the addElement calls gives the
     * indices used in every when branch and array below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("business.datasource.network.main.responses.OrderDTO", this, 6).apply {
            addElement("code", false)
            addElement("created_at", false)
            addElement("shipping_type", false)
            addElement("status", false)
            addElement("address", false)
            addElement("products", false)
        }

    /**
     * Reading slot 5 forces the lazy list serializer to be built, and the !! throws if that slot
     * is null. The cast gives .nullable a concrete type to wrap.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = OrderDTO.lazySerializers
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            AddressDTOSerializer.nullable,
            (lazySerializers[5]!!.value as KSerializer<Any>).nullable
        )
    }

    /**
     * Returns an order only after endStructure and the presence check, so no object is built from
     * a partially read payload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): OrderDTO {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = OrderDTO.lazySerializers
        var code: String? = null
        var createdAt: String? = null
        var shippingType: Int? = null
        var status: Int? = null
        var address: AddressDTO? = null
        var products: List<ProductDTO>? = null
        // Bit i of seen is set once element i has been decoded
        var seen = 0
        // In sequential mode, indices 0 to 5 are read in order with no previous values.
        if (compositeDecoder.decodeSequentially()) {
            code = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            createdAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            shippingType = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, IntSerializer, null)
            status = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, IntSerializer, null)
            address = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, AddressDTOSerializer, null)
            products = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 5, lazySerializers[5]!!.value as KSerializer<List<ProductDTO>>, null
            )
            // 63 is 0b111111, one bit for each of the six elements.
            seen = 63
        } else {
            var readMore = true
            while (readMore) {
                // Each branch sets only its own bit, and an index outside 0 to 5 raises
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> readMore = false
                    0 -> {
                        // The current value is passed as the previous one, so a repeated key is
                        // decoded again on top of the earlier result.
                        code = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, code)
                        seen = seen or 1
                    }
                    1 -> {
                        createdAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, createdAt)
                        seen = seen or 2
                    }
                    2 -> {
                        shippingType = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, IntSerializer, shippingType)
                        seen = seen or 4
                    }
                    3 -> {
                        status = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, IntSerializer, status)
                        seen = seen or 8
                    }
                    4 -> {
                        address = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, AddressDTOSerializer, address)
                        // 0x10 is bit 4, matching index 4, and 0x20 below is bit 5 for products.
                        seen = seen or 0x10
                    }
                    5 -> {
                        // The list serializer decodes each item with ProductDTOSerializer. Because
                        // it is taken from the shared lazy slot, it is built once and reused
                        // across calls.
                        products = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 5, lazySerializers[5]!!.value as KSerializer<List<ProductDTO>>, products
                        )
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: a payload without status sets bits 0, 1, 2, 4 and 5, giving 1+2+4+16+32 = 55.
        // Since 55 and 63 = 55, not 63, the missing-field error names status.
        if (63 != (seen and 0x3f)) {
            throwMissingFieldException(seen, 63, descriptor)
        }
        return OrderDTO(code, createdAt, shippingType, status, address, products)
    }

    /**
     * Writes all six elements in index order and passes nulls through the nullable element call
     * instead of skipping them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: OrderDTO) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = OrderDTO.lazySerializers
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.code)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.createdAt)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.shippingType)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.status)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, AddressDTOSerializer, value.address)
        // The cast to SerializationStrategy<Any> lets the list value be passed to the serializer
        // held in the untyped lazy slot.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor, 5, lazySerializers[5]!!.value as SerializationStrategy<Any>, value.products
        )
        compositeEncoder.endStructure(descriptor)
    }
}
