/*
 * Result of a rename with old and new paths; decoding requires every field.
 */
package album

import kotlinx.serialization.Serializable

@Serializable(with = RenameResponseSerializer::class)
data class RenameResponse(
    val success: String,
    val message: String,
    val oldPath: String,
    val newPath: String
)
