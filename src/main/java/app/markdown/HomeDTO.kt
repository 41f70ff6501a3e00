package app.markdown

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The home page as the shop API sends it, the fields of shop.model.Home, each of them optional. */
@Serializable
data class HomeDTO(
    val address: AddressDTO? = null,
    val banners: List<BannerDTO>? = null,
    val categories: List<CategoryDTO>? = null,
    @SerialName("flash_sale") val flashSale: FlashSaleDTO? = null,
    @SerialName("most_sale") val mostSale: List<ProductDTO>? = null,
    @SerialName("newest_product") val newestProduct: List<ProductDTO>? = null,
)

/** The flash sale of the home page: when it ends, and its products. */
@Serializable
data class FlashSaleDTO(@SerialName("expired_at") val expiredAt: String? = null, val products: List<ProductDTO>? = null)

/** The home page's DTO, under the name that ApiDataSource gives it. */
typealias ValueEncoder = HomeDTO
