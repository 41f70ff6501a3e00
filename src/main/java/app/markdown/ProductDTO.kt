package app.markdown

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** A product as the shop API sends it; ProductDTOSerializer reads and writes it with all eleven keys. */
@Serializable(ProductDTOSerializer::class)
data class ProductDTO(
    val description: String?,
    val id: Long?,
    val image: String?,
    val isLike: Boolean?,
    val likes: Int?,
    val price: Long?,
    val rate: Double?,
    val title: String?,
    val category: CategoryDTO?,
    val comments: List<CommentDTO>?,
    val gallery: List<String>?,
) {
    /** The list serializers of comments (9) and gallery (10), by element index. */
    companion object {
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(11).also {
            it[9] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CommentDTO.serializer()) }
            it[10] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        }
    }
}
