/*
 * Carries an upload reply; path may be absent, defaulting to empty.
 */
package album

import kotlinx.serialization.Serializable

@Serializable
data class UploadResponse(
    val success: String,
    val message: String,
    val filename: String,
    val path: String? = ""
)
