/*
 * Holds one video entry. VideoItemSerializer requires videoId, title and thumbnail, and the other
 * fields may be omitted.
 */
package ai.config

import kotlinx.serialization.Serializable

@Serializable(with = VideoItemSerializer::class)
data class VideoItem(
    val videoId: String,
    val title: String,
    val year: String? = null,
    val rating: String? = null,
    val thumbnail: String?,
    val toBeDisplayed: Boolean? = null
) {
    companion object
}
