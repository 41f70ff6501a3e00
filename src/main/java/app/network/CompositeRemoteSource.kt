package app.network

import app.base.AbstractWrapper
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.markdown.HomeDTO
import app.markdown.toAddress
import app.markdown.toCategoryItem
import app.markdown.toProduct
import app.model3.MainGenericResponse
import app.network.api.HttpConfig
import app.response.ApiResponse
import shop.model.Address
import shop.model.Banner
import shop.model.FlashSale
import shop.model.Home

class CompositeRemoteSource(
    private val source: HttpConfig,
    notifier: EventSender,
) :
    AbstractWrapper(notifier) {

    override suspend fun invokeWithTag(input: Any?, tag: String): MainGenericResponse<HomeDTO> =
        source.getHome(tag)


    override val isResolved: Boolean
        get() = true
    override val isDirty: Boolean
        get() = true
    override val isLocked: Boolean
        get() = true

    override val state: ProgressBarState
        get() = DefaultProgressState

    /**
     * A null response or null data gives null Home. Each missing list section becomes empty. With
     * no flash section the result is a default FlashSale(). A present section with no end or
     * products gets an empty end and list. Banners lacking banner or id get an empty string and 0.
     */
    override fun resolveWith(input: ApiResponse?): Home? = (input?.data as HomeDTO?)?.run {
        Home(
            address = address?.toAddress() ?: Address(),
            banners = banners?.map { Banner(banner = it.banner ?: "", id = it.id ?: 0L) } ?: emptyList(),
            categories = categories?.map { it.toCategoryItem() } ?: emptyList(),
            flashSale = flashSale?.let { sale ->
                FlashSale(sale.expiredAt ?: "", sale.products?.map { it.toProduct() } ?: emptyList())
            } ?: FlashSale(),
            mostSale = mostSale?.map { it.toProduct() } ?: emptyList(),
            newestProduct = newestProduct?.map { it.toProduct() } ?: emptyList()
        )
    }
}
