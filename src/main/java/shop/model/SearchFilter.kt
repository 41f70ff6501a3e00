/*
 * A filter with categories and Int price bounds, while Product.price is a Long.
 */
package shop.model

data class SearchFilter(
    val categories: List<Category>,
    val minPrice: Int,
    val maxPrice: Int,
)
