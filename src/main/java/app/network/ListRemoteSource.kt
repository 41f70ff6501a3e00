package app.network

import app.base.AbstractWrapper
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.markdown.BasketDTO
import app.markdown.toProduct
import app.network.api.HttpConfig
import app.response.ApiResponse
import shop.model.Basket
import shop.model.Product

class ListRemoteSource(
    private val source: HttpConfig,
    notifier: EventSender,
) : AbstractWrapper(notifier) {

    override suspend fun invokeWithTag(input: Unit, tag: String): List<BasketDTO> =
        source.getBasket(tag)

    override val resolved: Boolean
        get() = true
    override val dirty: Boolean
        get() = true
    override val locked: Boolean
        get() = true

    override val state: ProgressBarState
        get() = DefaultProgressState

    /**
     * A null response or null data gives null, not an empty list. Missing fields fall back to 0,
     * empty strings or a default Product, so a Basket never holds nulls.
     */
    override fun resolveWith(input: ApiResponse?): List<Basket>? = (input?.data as List<BasketDTO>?)?.map {
        Basket(
            price = it.price ?: 0L,
            cost = it.cost ?: 0L,
            product = it.product?.toProduct() ?: Product(),
            name = it.name ?: "",
            address = it.address ?: "",
            size = it.size ?: "",
            status = it.status ?: 0L,
            id = it.id ?: 0
        )
    }
}
