/*
 * Fetches orders through HttpConfig.getOrders with a tag and turns the returned OrderDTO list into
 * Order models. The status flags and progress state overrides are constants, so only the fetch and
 * the mapping vary.
 */
package app.network

import app.base.AbstractWrapper
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.markdown.OrderDTO
import app.markdown.toAddress
import app.markdown.toProduct
import app.model3.MainGenericResponse
import app.network.api.HttpConfig
import app.response.ApiResponse
import shop.model.Address
import shop.model.ActionType
import shop.model.Basket
import shop.model.Order

class DetailedListRemoteSource(
    private val source: HttpConfig,
    notifier: EventSender,
) : AbstractWrapper(notifier) {

    override suspend fun invokeWithTag(input: Any?, tag: String): MainGenericResponse<List<OrderDTO>> =
        source.getOrders(tag)

    override val isResolved: Boolean
        get() = true
    override val isDirty: Boolean
        get() = true
    override val isLocked: Boolean
        get() = true

    override val state: ProgressBarState
        get() = DefaultProgressState

    /**
     * A null response or null data gives null. Missing fields fall back to 0 or empty strings and
     * a default Address; each listed product becomes a basket line of one.
     */
    override fun resolveWith(input: ApiResponse?): List<Order>? = (input?.data as List<OrderDTO>?)?.map {
        // Orders keep the order of the response list.
        Order(
            products = it.products?.map { dto ->
                val product = dto.toProduct()
                // Both id and productId are set from the product's id, and count is fixed at 1, so
                // each basket line holds one unit.
                Basket(product.id, product.id, product.category, product.title, product.description, product.image, product.price, 1)
            } ?: emptyList(),
            status = it.status ?: 0,
            code = it.code ?: "",
            createdAt = it.createdAt ?: "",
            address = it.address?.toAddress() ?: Address(),
            shippingType = ActionType(it.shippingType ?: 0)
        )
    }
}
