/*
 * Pairs a banner string with its Long id; neither field has a default.
 */
package shop.model

data class Banner(
    val banner: String,
    val id: Long,
)
