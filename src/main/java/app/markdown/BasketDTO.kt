package app.markdown

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A basket line as the shop API sends it, the fields of shop.model.Basket, each of them optional. */
@Serializable
data class BasketDTO(
    val id: Long? = null,
    @SerialName("product_id") val productId: Long? = null,
    val category: CategoryDTO? = null,
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val price: Long? = null,
    val count: Int? = null,
)

/** A basket line's new count, as updateBasketItem posts it. */
@Serializable
data class BasketUpdateDTO(@SerialName("product_id") val productId: Long, val count: Int)
