package app.markdown

import kotlinx.serialization.Serializable

/** A category as the shop API sends it, the fields of shop.model.Category, each of them optional. */
@Serializable
data class CategoryDTO(
    @JvmField val icon: String? = null,
    @JvmField val id: Long? = null,
    @JvmField val name: String? = null,
    @JvmField val parent: Int? = null,
)

/** The category's serializer, under the name that ProductDTOSerializer gives it. */
val CategoryDtoSerializer = CategoryDTO.serializer()
