/*
 * An order lists Basket entries rather than Product values, so each line keeps its own count and
 * price.
 */
package shop.model

data class Order(
    val products: List<Basket>,
    val status: Int,
    val code: String,
    val createdAt: String,
    val address: Address,
    val shippingType: ActionType,
)
