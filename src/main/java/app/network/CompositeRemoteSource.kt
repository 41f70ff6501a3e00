package app.network

import app.base.AbstractWrapper
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.markdown.HomeDTO
import app.markdown.toAddress
import app.markdown.toItem
import app.markdown.toProduct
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

    override suspend fun invokeWithTag(input: Unit, tag: String): HomeDTO =
        source.getHome(tag)


    override val resolved: Boolean
        get() = true
    override val dirty: Boolean
        get() = true
    override val locked: Boolean
        get() = true

    override val state: ProgressBarState
        get() = DefaultProgressState

    /**
     * A null response or null data gives null Home. Each missing list section becomes empty. With
     * no flash section the result is a default FlashSale(). A present section with no title or
     * items gets an empty title and list. Banners lacking uri or id get an empty string and 0.
     */
    override fun resolveWith(input: ApiResponse?): Home? = (input?.data as HomeDTO?)?.run {
        Home(
            address = address?.toAddress() ?: Address(),
            banners = banners?.map { Banner(uri = it.uri ?: "", id = it.id ?: 0L) } ?: emptyList(),
            categories = catalog?.map { it.toProduct() } ?: emptyList(),
            flashSales = flash?.let { sale ->
                FlashSale(sale.title ?: "", sale.items?.map { it.toItem() } ?: emptyList())
            } ?: FlashSale(),
            selections = selections?.map { it.toItem() } ?: emptyList(),
            newest = new?.map { it.toItem() } ?: emptyList()
        )
    }
}
