/*
 * Describes an order with six nullable fields. Through its companion, it supplies by index the
 * serializer that OrderDTOSerializer needs for the product list.
 */
package app.markdown

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(OrderDTOSerializer::class)
data class OrderDTO(
    @SerialName("code")
    val code: String?,

    @SerialName("created_at")
    val createdAt: String?,

    @SerialName("shipping_type")
    val shippingType: Int?,

    @SerialName("status")
    val status: Int?,

    @SerialName("address")
    val address: AddressDTO?,

    @SerialName("products")
    val products: List<ProductDTO>?
) {
    companion object {
        /**
         * Each index matches an element position. Only slot 5 (products) is filled, and it is
         * built on first use. PUBLICATION lets concurrent first calls race while a single result
         * is kept.
         */
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductDTOSerializer) }
        )
    }
}
