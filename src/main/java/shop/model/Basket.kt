/*
 * One basket entry holds a product's id, category, text, image, price and count, with its own id
 * kept apart from productId.
 */
package shop.model

data class Basket(
    val id: Long,
    val productId: Long,
    val category: Category,
    val title: String,
    val description: String,
    val image: String,
    val price: Long,
    val count: Int,
)
