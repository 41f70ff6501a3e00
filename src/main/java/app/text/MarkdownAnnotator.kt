package app.text

import androidx.compose.ui.text.AnnotatedString
import com.mikepenz.markdown.annotator.AnnotatorSettings
import com.mikepenz.markdown.annotator.buildMarkdownAnnotatedString
import org.intellij.markdown.ast.ASTNode

/** The markdown renderer's annotator: appends a node's text with its spans and links. */
object MarkdownAnnotator {
    fun appendNode(builder: AnnotatedString.Builder, content: String, node: ASTNode, environment: AnnotatorSettings) =
        builder.buildMarkdownAnnotatedString(content, node, environment)
}
