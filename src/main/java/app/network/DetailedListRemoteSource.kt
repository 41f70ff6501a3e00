package app.network

import app.base.AbstractWrapper
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.markdown.OrderDTO
import app.markdown.toAddress
import app.markdown.toItem
import app.model3.MainGenericResponse
import app.network.api.HttpConfig
import app.response.ApiResponse
import shop.model.Address
import shop.model.MarketEntity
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
     * A null response or null data gives null. A missing provider selects the first MarketEntity
     * entry, and an index outside entries throws IndexOutOfBoundsException. The DTO address fills
     * the product field, and missing items become an empty list.
     */
    override fun resolveWith(input: ApiResponse?): List<Order>? = (input?.data as List<OrderDTO>?)?.map {
        Order(
            status = it.status ?: "",
            price = it.price ?: "",
            provider = MarketEntity.entries[it.provider ?: 0],
            id = it.id ?: 0,
            product = it.address?.toAddress() ?: Address(),
            data = it.items?.map { item -> item.toItem() } ?: emptyList()
        )
    }
}
