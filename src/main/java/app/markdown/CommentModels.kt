package app.markdown

import shop.model.Comment
import shop.model.User

/**
 * The comment mapper of CommentSupport.kt (whose composable part doesn't compile), as the use cases call it:
 * missing values become 0, empty strings, or a user with all-empty names.
 */
object CommentSupport {
    @JvmStatic
    fun toComment(dto: CommentDTO) = with(dto) {
        Comment(id ?: 0L, comment.orEmpty(), createAt.orEmpty(), rate ?: 0.0,
            user?.run { User(firstName.orEmpty(), image.orEmpty(), lastName.orEmpty()) } ?: User("", "", ""))
    }
}
