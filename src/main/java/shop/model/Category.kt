/*
 * Describes a category; all four fields have defaults, so Category() is valid.
 */
package shop.model

data class Category(
    val icon: String = "",
    val id: Long = 0,
    val name: String = "",
    val parent: Int = 0,
)
