/*
 * Gathers one address, banners, categories, a flash sale, and the most-sold and newest product
 * lists into a single value.
 */
package shop.model

data class Home(
    val address: Address,
    val banners: List<Banner>,
    val categories: List<Category>,
    val flashSale: FlashSale,
    val mostSale: List<Product>,
    val newestProduct: List<Product>,
)
