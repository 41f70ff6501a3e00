/*
 * Keeps categories and products as two independent lists in one value.
 */
package shop.model

data class Wishlist(
    val categories: List<Category>,
    val products: List<Product>,
)
