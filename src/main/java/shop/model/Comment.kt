/*
 * A comment carries its text, a creation string, a Double rate and its author as a User.
 */
package shop.model

data class Comment(
    val id: Long,
    val comment: String,
    val createAt: String,
    val rate: Double,
    val user: User,
)
