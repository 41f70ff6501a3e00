/*
 * Holds a name, an age and a profile URL, all three stored as strings.
 */
package shop.model

data class Profile(
    val name: String,
    val age: String,
    val profileUrl: String,
)
