/*
 * Serializes BuyRequestDTO with kotlinx.serialization as a structure of two required fields:
 * address_id, a Long, and shipping_type, an Int. The descriptor fixes their indices at 0 and 1.
 * childSerializers, deserialize and serialize all depend on that same order. Decoding reads the
 * fields either in declaration order or by the index the format reports, records which ones
 * arrived in a bit mask, and passes the mask and the values to the BuyRequestDTO constructor.
 * Encoding always writes both fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.markdown

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BuyRequestDTOSerializer : GeneratedSerializer<BuyRequestDTO> {

    /**
     * Formats identify the structure by this serial name, and the element order here defines
     * indices 0 and 1 used by every decode and encode call below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("business.datasource.network.main.responses.BuyRequestDTO") {
            element<Long>("address_id", isOptional = false)
            element<Int>("shipping_type", isOptional = false)
        }

    /**
     * Must list serializers in descriptor element order: Long for index 0, Int for index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(), Int.serializer()
    )

    override fun deserialize(decoder: Decoder): BuyRequestDTO {
        // Начинаем структуру
        return decoder.beginStructure(descriptor).run {
            var addressId = 0L
            var shipingType = 0
            // Bit mask of the fields that were read
            var seen = 0

            // When the format promises elements in declaration order, both are read directly and
            // marked seen, with 3 being bit values 1 and 2 together.
            if (decodeSequentially()) {
                addressId = decodeLongElement(BuyRequestDTOSerializer.descriptor, 0)
                shipingType =
                    decodeIntElement(BuyRequestDTOSerializer.descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    // Fields may arrive in any order, and a repeated key overwrites the earlier
                    // value. If only address_id is present, seen ends as 1 and the shipping type
                    // stays 0.
                    when (val index = decodeElementIndex(BuyRequestDTOSerializer.descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            addressId = decodeLongElement(BuyRequestDTOSerializer.descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            shipingType =
                                decodeIntElement(BuyRequestDTOSerializer.descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Завершаем структуру и возвращаем значение
            endStructure(BuyRequestDTOSerializer.descriptor)

            // The constructor takes the seen mask first, then the shipping type, then the address
            // id, which is the reverse of the descriptor order.
            BuyRequestDTO(seen, shipingType, addressId)
        }
    }

    override fun serialize(encoder: Encoder, value: BuyRequestDTO) {
        encoder.beginStructure(BuyRequestDTOSerializer.descriptor).run {
            // Both fields are always written, in index order, and endStructure must follow them.
            encodeLongElement(BuyRequestDTOSerializer.descriptor, 0, value.address_id)
            encodeIntElement(
                BuyRequestDTOSerializer.descriptor,
                1,
                value.shipping_type
            )
            endStructure(BuyRequestDTOSerializer.descriptor)
        }
    }
}
