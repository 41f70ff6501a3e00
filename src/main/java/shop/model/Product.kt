/*
 * A product carries its category, comments and gallery strings; data class equality compares all
 * eleven fields, comparing the lists by content.
 */
package shop.model

data class Product(
    val description: String,
    val id: Long,
    val image: String,
    val isLike: Boolean,
    val likes: Int,
    val price: Long,
    val rate: Double,
    val title: String,
    val category: Category,
    val comments: List<Comment>,
    val gallery: List<String>,
)
