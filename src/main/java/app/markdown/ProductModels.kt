package app.markdown

import shop.model.Category
import shop.model.Product

/**
 * The product mapper of MarkdownRenderer (R8's merged class, whose renderer part doesn't compile), as the use
 * cases call it: missing fields become 0, false, empty strings and lists, or an empty category.
 */
object MarkdownRenderer {
    @JvmStatic
    fun toModel(dto: ProductDTO) = with(dto) {
        Product(
            description.orEmpty(), id ?: 0L, image.orEmpty(), isLike ?: false, likes ?: 0, price ?: 0L, rate ?: 0.0,
            title.orEmpty(), category?.toCategoryItem() ?: Category(), comments.orEmpty().map(CommentSupport::toComment), gallery.orEmpty(),
        )
    }
}

/** The same, under the name that the remote sources give it. */
fun ProductDTO.toProduct() = MarkdownRenderer.toModel(this)
