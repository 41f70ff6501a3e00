/*
 * Names a user by first and last name, with an image string.
 */
package shop.model

data class User(
    val firstName: String,
    val image: String,
    val lastName: String,
)
