/*
 * Describes a directory listing: its current path, an optional parent path and its entries. The
 * companion holds a lazily created list serializer that DirectoryResponseSerializer looks up by
 * field position.
 */
package album

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = DirectoryResponseSerializer::class)
data class DirectoryResponse(
    val currentPath: String,
    val parentPath: String? = null,
    val files: List<AlbumFile>
){
    companion object {
        // Lazily built field serializers; only the file list needs its own
        val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AlbumFileSerializer) })
    }
}
