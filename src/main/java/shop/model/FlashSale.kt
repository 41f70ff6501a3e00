/*
 * Groups products under an expiry string; by default the list is empty and the expiry is blank.
 */
package shop.model

data class FlashSale(
    val expiredAt: String = "",
    val products: List<Product> = listOf(),
)
