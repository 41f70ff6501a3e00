/*
 * Serializable network model for a comment, with every field nullable.
 */
package app.markdown

import kotlinx.serialization.Serializable

@Serializable
data class CommentDTO(
    val id: Long?,
    val comment: String?,
    val createAt: String?,
    val rate: Double?,
    val user: UserDTO?,
)
