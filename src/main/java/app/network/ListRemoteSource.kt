package app.network

import app.base.AbstractWrapper
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.markdown.BasketDTO
import app.markdown.toCategoryItem
import app.model3.MainGenericResponse
import app.network.api.HttpConfig
import app.response.ApiResponse
import shop.model.Basket
import shop.model.Category

class ListRemoteSource(
    private val source: HttpConfig,
    notifier: EventSender,
) : AbstractWrapper(notifier) {

    override suspend fun invokeWithTag(input: Any?, tag: String): MainGenericResponse<List<BasketDTO>> =
        source.getBasket(tag)

    override val isResolved: Boolean
        get() = true
    override val isDirty: Boolean
        get() = true
    override val isLocked: Boolean
        get() = true

    override val state: ProgressBarState
        get() = DefaultProgressState

    /**
     * A null response or null data gives null, not an empty list. Missing fields fall back to 0,
     * empty strings or a default Category, so a Basket never holds nulls.
     */
    override fun resolveWith(input: ApiResponse?): List<Basket>? = (input?.data as List<BasketDTO>?)?.map {
        Basket(
            id = it.id ?: 0L,
            productId = it.productId ?: 0L,
            category = it.category?.toCategoryItem() ?: Category(),
            title = it.title ?: "",
            description = it.description ?: "",
            image = it.image ?: "",
            price = it.price ?: 0L,
            count = it.count ?: 0
        )
    }
}
