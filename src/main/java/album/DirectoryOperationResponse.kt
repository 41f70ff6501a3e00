/*
 * Result of a directory operation; decoding requires all three string fields.
 */
package album

import kotlinx.serialization.Serializable

@Serializable(with = DirectoryOperationResponseSerializer::class)
data class DirectoryOperationResponse(
    val success: String,
    val message: String,
    val path: String
)
