/*
 * Wraps a list of products in a single value for search results.
 */
package shop.model

data class Search(
    val products: List<Product>,
)
