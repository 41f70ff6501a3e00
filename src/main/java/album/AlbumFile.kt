/*
 * Holds one file or directory entry; AlbumFileSerializer encodes it, and only name is required
 * when decoding.
 */
package album

import kotlinx.serialization.Serializable

@Serializable(with = AlbumFileSerializer::class)
data class AlbumFile(
    val name: String,
    val path: String? = null,
    val isDirectory: Boolean = false,
    val size: Long? = null,
    val lastModified: Long = 0 ,
    val extension: String? = null
)
