package app.markdown

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A search's products, as the shop API sends them. */
@Serializable
data class SearchDTO(@JvmField val products: List<ProductDTO>? = null)

/** The search filters: the categories and the price range. */
@Serializable
data class SearchFilterDTO(
    @JvmField val categories: List<CategoryDTO>? = null,
    @JvmField @SerialName("min_price") val minPrice: Int? = null,
    @JvmField @SerialName("max_price") val maxPrice: Int? = null,
)

/** A page of the wishlist: its categories and products. */
@Serializable
data class PageDTO(@JvmField val categories: List<CategoryDTO>? = null, @JvmField val products: List<ProductDTO>? = null)

/** The wishlist's page, under the name that ApiDataSource gives it. */
typealias WishlistDTO = PageDTO

/** A product's comment, under the name that ApiDataSource gives it. */
typealias CommentDto = CommentDTO
