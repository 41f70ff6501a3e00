/*
 * Renders a link destination found under a markdown node as an image, and maps a nullable
 * CommentDTO onto the domain Comment. The composable resolves the URL from the node and the source
 * content, then passes it to the current LocalImageTransformer.
 */
package app.markdown

import androidx.compose.runtime.Composable
import ast.Node
import com.google.android.gms.internal.measurement.l4_2
import foundation.Image
import locals.LocalImageTransformer
import markdown.ElementTypes
import shop.model.Comment
import shop.model.User

@Composable
fun renderNode(content: String, node: Node) {
    // Returns early without emitting anything when either lookup yields null.
    val linkNode = l4_2.w(node, ElementTypes.LINK_DESTINATION) ?: return
    val url = l4_2.D(linkNode, content) ?: return

    val imageLoader = LocalImageTransformer.current
    val media = imageLoader.transform(url)

    // A null result from transform means no Image is emitted for this node.
    if (media != null) {
        Image(
            media.painter,
            media.contentDescription,
            media.modifier,
            media.alignment,
            media.contentScale,
            media.alpha
        )
    }
}

/**
 * Null fields become 0L, 0.0 or empty strings, and a null user becomes User("", "", "").
 */
fun CommentDTO.toComment() = Comment(
    id = id ?: 0L,
    comment = comment.orEmpty(),
    createdAt = createAt.orEmpty(),
    rate = rate ?: 0.0,
    user = user?.run {
        User(
            firstName = firstName.orEmpty(),
            image = image.orEmpty(),
            lastName = lastName.orEmpty()
        )
    } ?: User("", "", "")
)
